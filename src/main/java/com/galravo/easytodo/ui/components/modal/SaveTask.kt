/*
 * Saves the task being edited. If reminder state exists, it first writes the reminder, named and
 * described after the task, and refreshes notifications. It then saves the task with that
 * reminder's uuid and dismisses.
 */
package com.galravo.easytodo.ui.components.modal

suspend fun AddTaskState.saveTask(
    onDismissRequest: (() -> Unit)?
) {
    // saving reminder
    val reminder = reminderState?.run {
        val r = toReminder(
            reminderName = this@saveTask.title,
            reminderDescription = this@saveTask.details
        )
        // A null currentReminder means the reminder is new, so it is inserted rather than updated.
        if (currentReminder == null) {
            insertReminder(r)
        } else {
            updateReminder(r)
        }
        // setting up notifications
        setupNotifications()
        return@run r
    }
    val task = toTask(
        taskList = taskList!!.uuid,
        reminder = reminder?.uuid
    )
    if (currentTask == null) {
        onCreateTask(task)
    } else {
        onUpdateTask(task)
    }
    onDismissRequest?.invoke()
}
