/*
 * Extends the database-backed task state so that the main screen's observable tasks list and the
 * reminder alarm follow each create, update and delete. Creates and updates change the list at
 * once, call the parent, then fire the screen's ad callback. A delete instead runs in the database
 * scope: it removes the task's reminder and the task, drops the task from the list, then
 * reschedules alarms.
 */
package com.galravo.easytodo.ui.components.main

import com.galravo.easytodo.controller.ReminderNotifier
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.deleteReminder
import com.galravo.easytodo.database.deleteTask
import com.galravo.easytodo.database.getReminderByUUID
import kotlinx.coroutines.launch

class MainScreenDatabaseAddTaskState(
        val reminderNotifier: ReminderNotifier,
        val mainScreenState: MainScreenState,
        database: AppDatabase
) : DatabaseAddTaskState(database) {

    override fun onCreateTask(task: Task) {
        mainScreenState.tasks.add(0, task)
        super.onCreateTask(task)
        // The callback runs only after the parent has handled the new task.
        mainScreenState.onDisplayAd()
    }

    override fun onUpdateTask(task: Task) {
        val index = mainScreenState.tasks.indexOfFirst { it.uuid == task.uuid }
        if (index > -1) {
            mainScreenState.tasks[index] = task
        }
        super.onUpdateTask(task)
        mainScreenState.onDisplayAd()
    }

    override fun onDeleteTask(task: Task) {
        // The steps run in order inside one coroutine, so alarms are rescheduled only after both
        // the reminder and the task are deleted.
        db.scope.launch {
            super.onDeleteTask(task)
            val reminderUUID = task.reminderUUID
            if (reminderUUID != null) {
                // A reminder uuid with no stored reminder is skipped, and the task is still
                // deleted.
                db.getReminderByUUID(reminderUUID)?.let { reminder ->
                    db.deleteReminder(reminder)
                }
            }
            db.deleteTask(task)
            val index = mainScreenState.tasks.indexOfFirst { it.uuid == task.uuid }
            if (index > -1) {
                mainScreenState.tasks.removeAt(index)
            }
            reminderNotifier.setupNotifications(db)
        }
    }

    /**
     * Schedules the next alarm from the reminders now stored.
     */
    override suspend fun setupNotifications() {
        reminderNotifier.setupNotifications(db)
    }

}
