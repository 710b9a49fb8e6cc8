/*
 * Builds a form that creates or edits a task list, optionally inside a dialog, and a selector for
 * choosing a task list. AddTaskListState holds all form data. The title field and the deadline
 * pickers write into it, and it is shared with the tag chips. On confirm, toTaskList converts the
 * state, and currentTaskList decides between an insert and an update. TaskListMenu holds no state
 * of its own: expansion and selection come from its caller through parameters and callbacks.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.ui.common.DialogButton
import com.galravo.easytodo.ui.common.TagChips
import com.galravo.easytodo.ui.common.datetime.DateMenuButton
import com.galravo.easytodo.ui.common.datetime.TimeMenuButton
import com.galravo.easytodo.ui.components.reminder.MenuItem
import com.galravo.helpers.DialogBox
import com.galravo.helpers.DropdownMenu
import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.FormatListChecks

/**
 * The single dismiss callback both closes the dialog and is handed to the form, so Cancel and a
 * successful save each close the dialog.
 */
@Composable
fun AddTaskListDialog(
    state: AddTaskListState,
    tagsList: SnapshotStateList<Tag>,
    onDismissRequest: () -> Unit
) {
    DialogBox(onDismissRequest = onDismissRequest) {
        AddTaskList(state = state, tagsList = tagsList, onDismissRequest = onDismissRequest)
    }
}

/**
 * Can also be shown inline. With a null onDismissRequest, the Cancel button is hidden and the form
 * stays on screen after Create or Update.
 */
@Composable
fun AddTaskList(
    modifier: Modifier = Modifier,
    state: AddTaskListState,
    tagsList: SnapshotStateList<Tag>,
    onDismissRequest: (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is written straight into the state on every keystroke, so toTaskList reads
        // exactly what was typed.
        OutlinedTextField(
            value = state.title,
            onValueChange = { state.title = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Add Task List") },
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
        // The state serves both as the tag store and as the chips state
        TagChips(Modifier.fillMaxWidth(), tagsList, state, state)
        // A null deadline shows only the Deadline button. Pressing it seeds the deadline from
        // state.time, which moves this branch to the date and time pickers.
        when (state.deadline == null) {
            true -> OutlinedButton(onClick = { state.deadline = state.time }, modifier = Modifier.fillMaxWidth()) {
                Text("Deadline")
            }
            false -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both pickers split the row equally and edit the same state object.
                    DateMenuButton(modifier = Modifier.weight(1f), false, state = state)
                    Spacer(modifier = Modifier.width(4.dp))
                    TimeMenuButton(modifier = Modifier.weight(1f), false, state = state)
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            if (onDismissRequest != null) {
                DialogButton(onClick = onDismissRequest) {
                    Text("Cancel")
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Builds the task list from the current state before choosing whether to insert or
            // update it.
            DialogButton(onClick = {
                val taskList = state.toTaskList()
                if (state.currentTaskList == null) {
                    state.insertTaskList(taskList)
                } else {
                    state.updateTaskList(taskList)
                }
                if (onDismissRequest != null) {
                    onDismissRequest()
                }
            }) {
                Text(if (state.currentTaskList == null) "Create" else "Update")
            }
        }
    }
}

@Composable
fun TaskListMenu(
    expanded: Boolean,
    onExpand: () -> Unit,
    onDismissRequest: () -> Unit,
    isError: Boolean,
    taskLists: SnapshotStateList<TaskList>,
    selected: TaskList?,
    onCreateNewTaskList : () -> Unit,
    onUpdateSelected: (TaskList) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no task lists, a click goes straight to creation instead of opening an empty menu.
        // The label falls back to a prompt when nothing is selected.
        MenuSelector(
            isError = isError,
            onClick = { if (taskLists.isEmpty()) onCreateNewTaskList() else onExpand() },
        ) { Text(selected?.title ?: "Select A Task List") }
        DropdownMenu(
            expanded = expanded, onDismissRequest = onDismissRequest,
        ) {
            // Adds one item per task list, in list order, and hands the chosen list to
            // onUpdateSelected.
            for (list in taskLists) {
                MenuItem(
                    text = list.title,
                    icon = MaterialDesignIcons.FormatListChecks
                ) { onUpdateSelected(list) }
            }
            // The Add entry always comes last and reuses the creation callback used by the
            // empty-list click.
            MenuItem(
                text = "Add",
                icon = Icons.Default.Add,
                onClick = onCreateNewTaskList
            )
        }
    }
}
