/*
 * Deletes a reminder, then runs notification setup again after the deletion.
 */
package com.galravo.easytodo.ui.components.modal

import com.galravo.easytodo.core.models.Reminder

suspend fun AddTaskState.deleteReminderAndNotify(
    reminder: Reminder
) {
    deleteReminder(reminder = reminder)
    setupNotifications()
}
