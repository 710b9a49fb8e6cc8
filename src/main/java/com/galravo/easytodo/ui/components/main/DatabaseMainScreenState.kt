/*
 * Backs the main screen's in-memory state with AppDatabase. Nothing loads until the database
 * reports it is initialized. Then one coroutine on scope adds preloaded content and fills the task
 * lists, the tasks (sorted by the saved sort), the undeleted tags and the default list. Task
 * changes call super first to update the shared state, then launch the database write on
 * database.scope without waiting for it. Tag methods only launch the write.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.deleteTag
import com.galravo.easytodo.database.getReminderByUUID
import com.galravo.easytodo.database.getTaskList
import com.galravo.easytodo.database.getTasks
import com.galravo.easytodo.database.getTasksListInto
import com.galravo.easytodo.database.getUndeletedTags
import com.galravo.easytodo.database.insertTag
import com.galravo.easytodo.database.insertTask
import com.galravo.easytodo.database.updateTag
import com.galravo.easytodo.database.updateTaskFinished
import com.galravo.easytodo.ui.model.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatabaseMainScreenState(
    internal val settings: AppSettings,
    val database: AppDatabase,
    override val scope: CoroutineScope
) : MainScreenState(settings) {

    init {

        database.setInitializationListener(object : AppDatabase.InitializationListener {
            override fun onInitialized(oldVersion: Long) {
                // These steps run in sequence in one coroutine, so the default list is chosen only
                // after tasksList is filled.
                scope.launch {
                    database.addPreLoadedContent()
                    getTasksListInto(database = database, list = tasksList)
                    val sort = Sort.getFromSettings(settings = settings)
                    // The saved sort also becomes the screen's sort, so the sort dialog offers it
                    // after a restart; the task list is still empty here.
                    sort?.let { updateSort(sort = it) }
                    // Tasks are loaded and sorted in a local list, then added to the shared list
                    // in one addAll on the main dispatcher.
                    val tasks = mutableListOf<Task>()
                    getTasks(database = database, list = tasks)
                    sort?.sortList(list = tasks)
                    withContext(context = Dispatchers.Main) { this@DatabaseMainScreenState.tasks.addAll(tasks) }
                    getUndeletedTags(database = database, list = tagsList)
                    // With no saved UUID, or when the lookup returns null, the first task list is
                    // used; with no lists at all, defaultList stays null.
                    val defListUUID = settings.getDefaultListUUID()
                    if (defListUUID == null) {
                        defaultList = tasksList.firstOrNull()
                    } else {
                        defaultList = getTaskList(database = database, listUUID = defListUUID) ?: tasksList.firstOrNull()
                    }
                }
            }
        })

    }

    /**
     * Must be assigned before currentNavigationDestination runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    @Composable
    override fun currentNavigationDestination(): MainNavigation? {
        // Yields null when there is no current destination or route; otherwise the route string is
        // looked up by name in MainNavigation.
        return navController.currentDestination?.route?.let {
            MainNavigation.valueOf(value = it)
        }
    }

    override fun updateTaskFinished(task: Task, finished: Boolean) {
        // The in-memory state changes at once; the launched write may finish later.
        super.updateTaskFinished(task = task, finished = finished)
        database.scope.launch {
            // The named arguments resolve to the imported database function, not this override.
            updateTaskFinished(
                database = database,
                uuid = task.uuid,
                finished = finished
            )
        }
    }

    override suspend fun getReminderByUUID(uuid: String): Reminder? {
        return database.getReminderByUUID(uuid = uuid)
    }

    override fun insertTask(task: Task) {
        // The task reaches the screen's state before it is stored.
        super.insertTask(task = task)
        database.scope.launch {
            database.insertTask(
                task = task
            )
        }
    }

    /**
     * This returns as soon as the write is launched, without calling super or waiting for the
     * insert.
     */
    override suspend fun insertTag(tag: Tag) {
        database.scope.launch {
           database.insertTag(
               tag = tag
           )
        }
    }

    override suspend fun updateTag(tag: Tag) {
        database.scope.launch {
           database.updateTag(
               tag = tag
           )
        }
    }

    override suspend fun deleteTag(tag: Tag) {
        database.scope.launch {
            database.deleteTag(
                tag = tag
            )
        }
    }

}
