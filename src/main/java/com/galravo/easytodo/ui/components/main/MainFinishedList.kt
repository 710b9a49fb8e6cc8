/*
 * Shows the finished tasks from the shared main-screen state as a lazy column. When not searching,
 * a divider heads the list; while searching, tag chips and priority filters appear instead. Each
 * finished task passes nested list, search, tag and priority checks before it gets an item. That
 * item resolves the task's list, loads its reminder asynchronously, and on click stores a triple
 * in the state for the task update sheet.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.ui.common.TagChips
import com.galravo.easytodo.ui.common.TagChipsState
import com.galravo.easytodo.ui.common.LocalMainScreenState

@Composable
fun MainFinishedList(
    modifier: Modifier = Modifier,
) {

    // One state object supplies the tasks, lists and filter values, and it also receives every
    // selection this component makes, such as tag, priority, finished flag and sheet target.
    val state = LocalMainScreenState.current

    LazyColumn(
        modifier = modifier
    ) {

        // The header depends only on search mode: a divider when browsing, or the filter rows when
        // searching.
        if (!state.isSearching) {
            item {
                Divider(
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier
                        .padding(
                            start = 8.dp, end = 8.dp,
                            top = 8.dp, bottom = 4.dp
                        )
                )
            }
        } else {
            item {
                // The main-screen state is passed as the tag data source. The remembered
                // WithoutCreator state lasts across recompositions, and each chip tap is written
                // into selectedTag.
                TagChips(
                    modifier = Modifier.animateItemPlacement(),
                    tagsList = state.tagsList,
                    tagDao = state,
                    state = remember { TagChipsState.WithoutCreator() },
                    selected = state.selectedTag,
                    updateSelect = { tag ->
                        state.selectedTag = tag
                    }
                )
            }
            item {
                // The remembered scroll state lets the priority row scroll sideways when it is
                // wider than the screen.
                MainPriorityFilters(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    selectedPriority = state.selectedPriority,
                    onClick = { priority ->
                        state.selectedPriority = priority
                    }
                )
            }
        }

        // Only finished tasks matching the active list, search text, tag and priority are shown
        for (task in state.tasks) {
            if (task.finished) {
                // While searching, the list check is skipped, so results come from every list. A
                // null activeList also lets every list through. For example, with activeList "A"
                // and no search, a task in list "B" is hidden.
                if (state.isSearching || state.activeList == null || task.listUUID == state.activeList?.uuid
                ) {
                    // Search text is trimmed, and blank text matches all tasks. Otherwise it is a
                    // case-insensitive substring test on the title or details, so " milk " matches
                    // "Buy Milk".
                    if ((!state.isSearching) ||
                        (state.searchText.trim().isEmpty()) ||
                        (task.title.indexOf(
                            state.searchText.trim(),
                            ignoreCase = true
                        ) > -1) ||
                        (task.details.indexOf(state.searchText.trim(), ignoreCase = true) > -1)
                    ) {
                        // A task passes only if its tag uid list contains the selected tag's uuid.
                        if ((state.selectedTag == null) || (task.tagUIDs.indexOf(state.selectedTag!!.uuid) > -1)) {
                            // Priority must equal the selected one exactly; a null selection
                            // admits all priorities.
                            if ((state.selectedPriority == null) || (state.selectedPriority == task.priority)) {
                                item {
                                    // Starts as null for each task and is filled asynchronously,
                                    // so the first frame draws the task without its reminder.
                                    var taskReminder: Reminder? by remember(task) {
                                        mutableStateOf(null)
                                    }

                                    // The lookup reruns only when the task or the number of lists
                                    // changes. It yields null when no list has the task's
                                    // listUUID.
                                    val list = remember(task, state.tasksList.size) {
                                        state.tasksList.firstOrNull { it.uuid == task.listUUID }
                                    }

                                    // Keyed on the task, so the reminder is looked up again when
                                    // this item gets a different task; a task without a reminder
                                    // uuid keeps null.
                                    LaunchedEffect(task) {
                                        if (task.reminderUUID != null) {
                                            // Lookup results replace the null start value. A task
                                            // with no reminder uuid keeps null.
                                            taskReminder =
                                                state.getReminderByUUID(task.reminderUUID!!)
                                        }
                                    }

                                    // The finished callback forwards the task the row reports, not
                                    // the outer loop variable. On click, a missing list falls back
                                    // to the active list. The reminder is null if it has not
                                    // loaded yet.
                                    ColumnTask(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .animateItemPlacement(),
                                        task = task,
                                        reminder = taskReminder,
                                        onUpdateTaskFinished = { task, finished ->
                                            state.updateTaskFinished(task, finished)
                                        },
                                        list = list,
                                        onClick = {
                                            state.updateTaskSheetFor =
                                                Triple(
                                                    task,
                                                    list ?: state.activeList,
                                                    taskReminder
                                                )
                                        }
                                    )

                                    // The spacer sits inside the item, so each task carries its
                                    // own 4dp gap below it.
                                    Spacer(modifier = Modifier.height(4.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
