/*
 * Shows the user's task lists with controls to add, select, delete and edit them, either inside a
 * dialog or as a standalone column. TasksListDialog wraps TasksList in DialogBox and hands it the
 * same dismiss callback, which makes the list show its Done button. TasksList keeps no state of
 * its own: each click is forwarded to a caller callback, and the caller decides what changes.
 * Selection is drawn by comparing uuids with the selected list.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.ui.common.DialogButton
import com.galravo.helpers.DialogBox

/**
 * Passes onDismissRequest both to DialogBox and to TasksList, so the Done button and dismissing
 * the dialog run the same callback.
 */
@Composable
fun TasksListDialog(
    onDismissRequest: () -> Unit,
    tasksList: SnapshotStateList<TaskList>,
    selected: TaskList?,
    onCreateOrUpdateTaskList: (TaskList?) -> Unit,
    onSelectDeselectTaskList: (TaskList) -> Unit,
    onDeleteTaskList: (TaskList) -> Unit
) {
    DialogBox(onDismissRequest = onDismissRequest) {
        TasksList(
            onDismissRequest = onDismissRequest,
            tasksList = tasksList,
            selected = selected,
            onCreateOrUpdateTaskList = onCreateOrUpdateTaskList,
            onSelectDeselectTaskList = onSelectDeselectTaskList,
            onDeleteTaskList = onDeleteTaskList
        )
    }
}

/**
 * When onDismissRequest is left null, the Done row is left out, so the list can be used outside a
 * dialog. When selected is null, no radio button is checked.
 */
@Composable
fun TasksList(
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    tasksList: SnapshotStateList<TaskList>,
    selected: TaskList? = null,
    onCreateOrUpdateTaskList: (TaskList?) -> Unit,
    onSelectDeselectTaskList: (TaskList) -> Unit,
    onDeleteTaskList: (TaskList) -> Unit
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Passing null requests creation of a new task list
        OutlinedButton(
            onClick = { onCreateOrUpdateTaskList(null) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = "Add")
            Text(text = "Add Task List")
        }
        LazyColumn {
            // Reading the SnapshotStateList during composition makes this column recompose when
            // lists are added or removed. Each entry is added as an item with no key, so rows are
            // matched by position.
            tasksList.forEach {
                item {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The check compares uuids rather than whole objects, so an edited copy
                        // with the same uuid still shows as selected. Whether a click selects or
                        // deselects is left to the callback.
                        RadioButton(
                            selected = (selected?.uuid == it.uuid),
                            onClick = { onSelectDeselectTaskList(it) })
                        // weight(1f) gives the title the leftover width, which pushes both icon
                        // buttons to the end of the row.
                        Text(text = it.title, Modifier.weight(1f))
                        IconButton(onClick = { onDeleteTaskList(it) }) {
                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = "Delete List"
                            )
                        }
                        // Passing the existing list to the same callback as the add button,
                        // instead of null, is how the caller tells an edit from a create.
                        IconButton(onClick = { onCreateOrUpdateTaskList(it) }) {
                            Icon(
                                imageVector = Icons.Default.Edit,
                                contentDescription = "Edit List"
                            )
                        }
                    }
                }
            }
        }
        if (onDismissRequest != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                DialogButton(onClick = onDismissRequest) {
                    Icon(imageVector = Icons.Default.Done, contentDescription = "Done")
                    Text(text = "Done")
                }
            }
        }
    }
}
