/*
 * Shows the main screen's scrolling task column, driven by the shared screen state from
 * LocalMainScreenState. Above the tasks sits either a quick-add row or tag and priority filters,
 * which write their selection back into that state. Each unfinished task that passes the filters
 * gets its own row; the row loads the task's reminder, looks up its list, and opens the edit sheet
 * on click.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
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

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainTaskList(
    modifier: Modifier = Modifier,
) {

    // Every filter and callback below reads or writes this one screen state object.
    val state = LocalMainScreenState.current

    LazyColumn(modifier = modifier) {

        // The tag and priority filters are shown only while searching; otherwise a 4dp gap and the
        // quick-add row take their place.
        if (!state.isSearching) {
            item {
                Spacer(modifier = Modifier.height(4.dp))
            }
            item {
                MainEasyTaskCreator()
            }
        } else {
            item {
                TagChips(
                    modifier = Modifier.animateItemPlacement(),
                    tagsList = state.tagsList,
                    tagDao = state,
                    state = remember { TagChipsState.WithoutCreator() },
                    selected = state.selectedTag
                ) {
                    state.selectedTag = it
                }
            }
            item {
                MainPriorityFilters(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    selectedPriority = state.selectedPriority
                ) {
                    state.selectedPriority = it
                }
            }
        }

        // A task gets an item only if it passes every check below; the tag and priority checks
        // apply whether or not a search is active.
        for (task in state.tasks) {
            if (task.finished) continue
            // This check is skipped while searching, so a search covers tasks from every list.
            if (!state.isSearching && state.activeList != null && task.listUUID != state.activeList?.uuid) continue
            // Search text is trimmed first, so "  milk " matches a title "Buy Milk" because case
            // is ignored; blank text filters nothing.
            if (state.isSearching && state.searchText.trim().isNotEmpty() && task.title.indexOf(
                    state.searchText.trim(),
                    ignoreCase = true
                ) <= -1 && task.details.indexOf(
                    state.searchText.trim(),
                    ignoreCase = true
                ) <= -1
            ) {
                continue
            }
            if (state.selectedTag != null && task.tagUIDs.indexOf(state.selectedTag!!.uuid) <= -1) continue
            if (state.selectedPriority != null && state.selectedPriority != task.priority) continue

            item {

                // Keyed on the task, so a changed task starts again with no reminder; the row
                // shows none until the effect below finishes loading.
                var taskReminder by remember(task) { mutableStateOf<Reminder?>(null) }
                LaunchedEffect(task) {
                    if (task.reminderUUID != null) {
                        taskReminder = state.getReminderByUUID(task.reminderUUID!!)
                    }
                }

                // The lookup runs again only when the task or the number of lists changes.
                val list = remember(task, state.tasksList.size) {
                    state.tasksList.firstOrNull { it.uuid == task.listUUID }
                }

                ColumnTask(
                    modifier = Modifier.fillMaxWidth().animateItemPlacement(),
                    task = task,
                    reminder = taskReminder,
                    list = list,
                    onUpdateTaskFinished = { task, finished -> state.updateTaskFinished(task, finished) },
                    onClick = { state.updateTaskSheetFor = Triple(task, list ?: state.activeList, taskReminder) }
                )

                Spacer(modifier = Modifier.height(4.dp))

            }

        }


    }

}
