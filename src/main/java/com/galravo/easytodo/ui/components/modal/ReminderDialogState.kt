/*
 * Extends ReminderStateImpl with an editable title and description, both taken from the current
 * reminder or empty, and toReminder hands them to the base builder.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.ui.components.reminder.ReminderStateImpl

class ReminderDialogState(override val currentReminder: Reminder? = null) :
    ReminderStateImpl(currentReminder) {

    var reminderName by mutableStateOf(currentReminder?.title ?: "")

    var reminderDescription by mutableStateOf(currentReminder?.description ?: "")

    fun toReminder(): Reminder =
        toReminder(reminderName = reminderName, reminderDescription = reminderDescription)

}
