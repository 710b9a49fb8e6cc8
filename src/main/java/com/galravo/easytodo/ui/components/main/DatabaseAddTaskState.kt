/*
 * Connects the task modal's state to the database. The scope is taken from the database, so task
 * create, update and delete each launch a write there and return without waiting. Reminder, tag
 * and task-list changes are suspend calls that complete inside the caller's coroutine, so the
 * caller can order them against each other.
 */
package com.galravo.easytodo.ui.components.main

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.deleteReminder
import com.galravo.easytodo.database.deleteTag
import com.galravo.easytodo.database.deleteTask
import com.galravo.easytodo.database.insertReminder
import com.galravo.easytodo.database.insertTag
import com.galravo.easytodo.database.insertTask
import com.galravo.easytodo.database.insertTaskList
import com.galravo.easytodo.database.updateReminder
import com.galravo.easytodo.database.updateTag
import com.galravo.easytodo.database.updateTask
import com.galravo.easytodo.database.updateTaskList
import com.galravo.easytodo.ui.components.modal.AddTaskState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class DatabaseAddTaskState(val db: AppDatabase) : AddTaskState() {

    /**
     * A getter rather than a stored value, so each launch uses whatever scope the database holds
     * at that moment.
     */
    override val scope: CoroutineScope
        get() = db.scope

    /**
     * A failure inside insertTask goes to the scope's coroutine, not back to this caller, since
     * launch does not rethrow.
     */
    override fun onCreateTask(task: Task) {
        scope.launch {
            db.insertTask(task)
        }
    }

    override fun onUpdateTask(task: Task) {
        scope.launch {
            db.updateTask(task)
        }
    }

    override fun onDeleteTask(task: Task) {
        scope.launch {
            db.deleteTask(task)
        }
    }

    /**
     * Suspends until the reminder is removed, and no new coroutine is started here.
     */
    override suspend fun deleteReminder(reminder: Reminder) {
        db.deleteReminder(reminder)
    }

    override suspend fun deleteTag(tag: Tag) {
        db.deleteTag(tag)
    }

    override suspend fun insertReminder(reminder: Reminder) {
        db.insertReminder(reminder)
    }

    override suspend fun insertTag(tag: Tag) {
        db.insertTag(tag)
    }

    override suspend fun insertTaskList(taskList: TaskList) {
        db.insertTaskList(taskList)
    }

    override suspend fun setupNotifications() {

    }

    override suspend fun updateReminder(reminder: Reminder) {
        db.updateReminder(reminder)
    }

    override suspend fun updateTag(tag: Tag) {
        db.updateTag(tag)
    }

    override suspend fun updateTaskList(taskList: TaskList) {
        db.updateTaskList(taskList)
    }

}
