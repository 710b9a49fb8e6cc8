/*
 * Holds the main screen's UI state as Compose snapshot state, so composables recompose when it
 * changes. This covers the loaded task lists, tasks and tags, the active and default lists, sheet
 * and dialog flags, filters, search text and sort order. Subclasses supply the coroutine scope,
 * reminder lookup, current navigation destination and the TagDao operations. The tasks list is the
 * shared in-memory copy that the database states edit directly. updateSort reorders it in place
 * and saves the chosen sort to AppSettings.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.components.modal.TagDao
import com.galravo.easytodo.ui.model.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class MainScreenState(private val settings: AppSettings) : TagDao {

    abstract val scope: CoroutineScope

    var drawerState: DrawerState? = null

    /**
     * Fired after task creates and updates; it is a no-op until replaced.
     */
    var onDisplayAd: () -> Unit = {}

    val tasksList = mutableStateListOf<TaskList>()
    val tasks = mutableStateListOf<Task>()
    val tagsList = mutableStateListOf<Tag>()

    var activeList: TaskList? by mutableStateOf(null)
    var defaultList: TaskList? by mutableStateOf(null)

    var addTaskSheet by mutableStateOf(false)
    var addTaskListSheet by mutableStateOf(false)
    var tasksListDialog by mutableStateOf(false)

    var updateTaskListSheetFor: TaskList? by mutableStateOf(null)
    /**
     * Bundles the task with its list and reminder, either of which may be null.
     */
    var updateTaskSheetFor: Triple<Task, TaskList?, Reminder?>? by mutableStateOf(null)

    var selectedTag: Tag? by mutableStateOf(null)
    var selectedPriority: TaskPriority? by mutableStateOf(null)

    /**
     * Only updateSort can change this after construction.
     */
    var sort: Sort = Sort.EditedDateSort(true)
        private set

    /**
     * Sorts a plain copy, then clears and refills the state list on Dispatchers.Main. An equal
     * sort skips the reordering but is still stored and saved.
     */
    suspend fun updateSort(sort: Sort) {
        if (this.sort != sort) {
            val list = tasks.toMutableList()
            sort.sortList(list)
            withContext(Dispatchers.Main) {
                tasks.clear()
                tasks.addAll(list)
            }
        }
        this.sort = sort
        sort.saveInSettings(settings)
    }

    var sortDialog by mutableStateOf(false)

    var menuExpanded by mutableStateOf(false)

    var isSearching by mutableStateOf(false)
    var searchText by mutableStateOf("")

    open fun updateTaskFinished(task: Task, finished: Boolean) {
        val index = tasks.indexOfFirst { it.uuid == task.uuid }
        if (index > -1) {
            // Swaps in a copy instead of mutating the element, so the state list registers the
            // change; unknown uuids are ignored.
            tasks[index] = task.copy(finished = finished)
        }
    }

    open fun insertTask(task: Task) {
        tasks.add(0, task)
    }

    abstract suspend fun getReminderByUUID(uuid: String): Reminder?

    @Composable
    abstract fun currentNavigationDestination(): MainNavigation?

}

/**
 * Extensions rather than members, whose JVM names would clash with the property setters. A null
 * list shows the tasks of every list.
 */
fun MainScreenState.setActiveList(list: TaskList?) {
    activeList = list
}

fun MainScreenState.setUpdateTaskListSheetFor(list: TaskList?) {
    updateTaskListSheetFor = list
}
