/*
 * Renders the form for creating or editing a task, either inside a dialog or embedded directly.
 * All input lives in one AddTaskState: text fields, tag chips, reminder pickers and menus write
 * straight into it, and the open or closed state of each menu is also a flag on it. Validation
 * runs through checkErrors, whose true result blocks saving. Saving and reminder deletion run as
 * coroutines on state.scope. The Delete icon and the "Update" label show only when currentTask is
 * set.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.common.DialogButton
import com.galravo.easytodo.ui.common.TagChips
import com.galravo.easytodo.ui.common.datetime.DateMenuButton
import com.galravo.easytodo.ui.common.datetime.TimeMenuButton
import com.galravo.easytodo.ui.components.reminder.ReminderStateImpl
import com.galravo.easytodo.ui.components.reminder.RepeatIntervalMenuButton
import com.galravo.easytodo.ui.utils.textRes
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.helpers.DialogBox
import com.galravo.helpers.DropdownMenu
import com.galravo.helpers.DropdownMenuItem
import kotlinx.coroutines.launch

/**
 * Wraps AddTask in a DialogBox and hands the same dismiss callback to both, so Cancel, Delete and
 * a finished save close the dialog the same way as tapping outside it.
 */
@Composable
fun AddTaskDialog(
    state: AddTaskState,
    tagsList: SnapshotStateList<Tag>,
    tasksLists: SnapshotStateList<TaskList>,
    onCreateNewTaskList: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    DialogBox(onDismissRequest = onDismissRequest) {
        AddTask(
            state = state,
            tasksLists = tasksLists,
            tagsList = tagsList,
            onCreateNewTaskList = onCreateNewTaskList,
            onDismissRequest = onDismissRequest,
        )
    }
}

/**
 * When onDismissRequest is null, no Cancel button is shown, Delete simply skips the dismiss step,
 * and saveTask receives null.
 */
@Composable
fun AddTask(
    modifier: Modifier = Modifier,
    state: AddTaskState,
    tasksLists: SnapshotStateList<TaskList>,
    tagsList: SnapshotStateList<Tag>,
    onCreateNewTaskList: () -> Unit,
    onDismissRequest: (() -> Unit)? = null,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The error text above the title is shown only while titleError is non-null, and the same
        // null check drives isError on the field below.
        state.titleError?.let {
            Text(text = it, color = MaterialTheme.colorScheme.error)
        }

        OutlinedTextField(
            value = state.title,
            onValueChange = { state.title = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "Title") },
            isError = state.titleError != null,
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )

        OutlinedTextField(
            value = state.details,
            onValueChange = { state.details = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "Details") },
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )

        // The state is passed both as tagDao and as state, so one object serves both roles for the
        // chips.
        TagChips(
            tagDao = state,
            state = state,
            modifier = Modifier.fillMaxWidth(),
            tagsList = tagsList
        )

        // Shows either a single bell button or the full reminder editor, depending on whether a
        // reminder state exists.
        ReminderMenu(state)

        state.taskListError?.let {
            Text(text = it, color = MaterialTheme.colorScheme.error)
        }

        // Opening and closing the list menu only flips state.taskListMenu, and recomposition shows
        // or hides it.
        TaskListMenu(
            expanded = state.taskListMenu,
            onExpand = { state.taskListMenu = true },
            onDismissRequest = { state.taskListMenu = false },
            isError = state.taskListError != null,
            selected = state.taskList,
            taskLists = tasksLists,
            onCreateNewTaskList = onCreateNewTaskList,
            onUpdateSelected = {
                state.taskList = it
                state.checkErrors()
            }
        )

        PriorityMenu(state)

        Row(verticalAlignment = Alignment.Top) {
            // Delete appears only when editing an existing task. It removes that task and then
            // dismisses if a dismiss callback was given.
            if (state.currentTask != null) {
                IconButton(onClick = {
                    state.onDeleteTask(state.currentTask!!)
                    onDismissRequest?.invoke()
                }) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                }
            }
            // weight(1f) takes the remaining width, so Cancel and Create stay right-aligned
            // whether or not the Delete icon is there.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                if (onDismissRequest != null) {
                    DialogButton(onClick = onDismissRequest) {
                        Text(text = "Cancel")
                    }
                }
                // The spacer is always laid out, even when there is no Cancel button before it.
                Spacer(modifier = Modifier.width(8.dp))
                // The save coroutine starts only when checkErrors returns false, which means no
                // validation problem was reported.
                DialogButton(onClick = {
                    if (!state.checkErrors()) {
                        state.scope.launch { state.saveTask(onDismissRequest) }
                    }
                }) {
                    // One button both creates and updates, and its label follows whether
                    // currentTask is set.
                    Text(text = if (state.currentTask == null) "Create" else "Update")
                }
            }
        }

    }

}

@Composable
private fun PriorityMenu(state: AddTaskState) {
    Column {
        MenuSelector(
            onClick = { state.priorityMenu = true }
        ) { Text(text = stringResource(state.priority.textRes)) }
        DropdownMenu(
            expanded = state.priorityMenu,
            onDismissRequest = { state.priorityMenu = false },
        ) {
            // One item per TaskPriority entry, in declaration order. Picking one stores it and
            // closes the menu in the same click.
            TaskPriority.values().forEach { priority ->
                DropdownMenuItem(
                    onClick = {
                        state.priority = priority
                        state.priorityMenu = false
                    },
                    children = { Text(text = stringResource(priority.textRes)) }
                )
            }
        }
    }
}

@Composable
private fun ReminderMenu(state: AddTaskState) {
    // A null reminderState means the task has no reminder. Pressing the bell creates a fresh
    // ReminderStateImpl, which switches this composable to the editor branch.
    if (state.reminderState == null) {
        OutlinedButton(
            onClick = { state.reminderState = ReminderStateImpl() },
            modifier = Modifier.fillMaxWidth()
        ) { Icon(imageVector = Icons.Filled.Notifications, contentDescription = null) }
    } else {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // The one reminderState object serves as DateMenuState, TimeMenuState and
                // RepeatIntervalState, since ReminderState extends all three.
                DateMenuButton(
                    modifier = Modifier.weight(1f),
                    false,
                    state = state.reminderState!!
                )
                Spacer(modifier = Modifier.width(4.dp))
                TimeMenuButton(
                    modifier = Modifier.weight(1f),
                    false,
                    state = state.reminderState!!
                )
            }
            RepeatIntervalMenuButton(state = state.reminderState!!)
            // Removing a reminder always clears reminderState. Only a reminder that already exists
            // (currentReminder non-null) is also deleted through deleteReminderAndNotify.
            OutlinedButton(
                onClick = {
                    if (state.reminderState?.currentReminder != null) {
                        // The reminder is read into a local before launching, because
                        // reminderState is set to null right after this block. The coroutine would
                        // otherwise find nothing to delete.
                        val currentReminder = state.reminderState!!.currentReminder!!
                        state.scope.launch {
                            state.deleteReminderAndNotify(currentReminder)
                        }
                    }
                    state.reminderState = null
                }, modifier = Modifier.fillMaxWidth()
            ) { Icon(imageVector = Icons.Filled.DeleteForever, contentDescription = null) }
        }
    }
}
