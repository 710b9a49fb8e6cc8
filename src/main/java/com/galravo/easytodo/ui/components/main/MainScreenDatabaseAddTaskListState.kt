/*
 * Keeps the main screen's observable tasksList in step with task list changes, applying each
 * insert, update or delete in memory before handing it to the database-backed parent.
 */
package com.galravo.easytodo.ui.components.main

import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.database.AppDatabase

class MainScreenDatabaseAddTaskListState(
        val mainScreenState: MainScreenState,
        database: AppDatabase
) : DatabaseAddTaskListState(database) {

    override fun insertTaskList(list: TaskList) {
        // Inserting at index 0 shows the newest list first on the screen.
        mainScreenState.tasksList.add(0, list)
        super.insertTaskList(list)
    }

    override fun updateTaskList(list: TaskList) {
        // An unmatched uuid leaves the screen list untouched, but the parent call still runs.
        val index = mainScreenState.tasksList.indexOfFirst { it.uuid == list.uuid }
        if (index > -1) {
            mainScreenState.tasksList[index] = list
        }
        super.updateTaskList(list)
    }

    override fun deleteTaskList(list: TaskList) {
        val index = mainScreenState.tasksList.indexOfFirst { it.uuid == list.uuid }
        if (index > -1) {
            mainScreenState.tasksList.removeAt(index)
        }
        super.deleteTaskList(list)
    }

}
