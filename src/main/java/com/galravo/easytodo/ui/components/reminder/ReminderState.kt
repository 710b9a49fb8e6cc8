/*
 * Builds a Reminder from the date, time and repeat-interval menu states this interface combines.
 * When currentReminder is set, its identity fields, creation date and firing counters carry over,
 * so an edit keeps its repeat progress. Otherwise a new uuid and creation time are used.
 */
package com.galravo.easytodo.ui.components.reminder

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.ui.common.datetime.DateMenuState
import com.galravo.easytodo.ui.common.datetime.TimeMenuState
import com.galravo.easytodo.ui.utils.uuid
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

interface ReminderState: DateMenuState, TimeMenuState, RepeatIntervalState {

    /**
     * When null, toReminder fills identity fields with fresh or empty values.
     */
    val currentReminder: Reminder?

    fun toReminder(
        reminderName: String,
        reminderDescription: String
    ): Reminder {
        // Every call stamps editedDate with now and resets isSticky and markedDone. Week days are
        // joined with commas, the form ReminderHelper splits, and untilDate becomes the start of
        // that day in the system zone.
        return Reminder(
            id = currentReminder?.id,
            cloudId = currentReminder?.cloudId,
            uuid = currentReminder?.uuid ?: uuid(),
            title = reminderName,
            description = reminderDescription,
            deleted = currentReminder?.deleted ?: false,
            createdDate = currentReminder?.createdDate
                ?: Clock.System.now().toEpochMilliseconds(),
            editedDate = Clock.System.now().toEpochMilliseconds(),
            time = this.time.toEpochMilliseconds(),
            isSticky = false,
            lastTimeFired = currentReminder?.lastTimeFired ?: 0L,
            timesFired = currentReminder?.timesFired ?: 0L,
            markedDone = false,
            intervalType = this.intervalType,
            intervalNumber = this.intervalNumber,
            firingWeekDays = this.weekDays.joinToString(","),
            sameMonthDay = this.sameMonthDay,
            isForever = this.isForever,
            untilDate = this.untilDate?.atStartOfDayIn(TimeZone.currentSystemDefault())
                ?.toEpochMilliseconds(),
            untilEvents = this.untilEvents,
        )
    }

}
