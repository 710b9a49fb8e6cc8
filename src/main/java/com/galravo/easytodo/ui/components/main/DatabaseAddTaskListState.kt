/*
 * Backs the task-list modal's state with database writes. List insert, update and delete are
 * launched on the database's coroutine scope and return at once. Tag changes are suspend calls
 * that finish before the caller resumes.
 */
package com.galravo.easytodo.ui.components.main

import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.deleteTag
import com.galravo.easytodo.database.deleteTaskList
import com.galravo.easytodo.database.insertTag
import com.galravo.easytodo.database.insertTaskList
import com.galravo.easytodo.database.updateTag
import com.galravo.easytodo.database.updateTaskList
import com.galravo.easytodo.ui.components.modal.AddTaskListState
import kotlinx.coroutines.launch

open class DatabaseAddTaskListState(private val database: AppDatabase) : AddTaskListState() {
    /**
     * Returns before the insert runs, so the list may not be stored yet when this call returns.
     */
    override fun insertTaskList(list: TaskList) {
        database.scope.launch { database.insertTaskList(list) }
    }

    override fun updateTaskList(list: TaskList) {
        database.scope.launch { database.updateTaskList(list) }
    }

    override fun deleteTaskList(list: TaskList) {
        database.scope.launch { database.deleteTaskList(list) }
    }

    /**
     * Runs in the caller's coroutine, so unlike the list methods the tag is gone by the time this
     * returns.
     */
    override suspend fun deleteTag(tag: Tag) {
        database.deleteTag(tag)
    }

    override suspend fun insertTag(tag: Tag) {
        database.insertTag(tag)
    }

    override suspend fun updateTag(tag: Tag) {
        database.updateTag(tag)
    }
}
