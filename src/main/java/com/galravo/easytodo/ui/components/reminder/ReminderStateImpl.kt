/*
 * Holds the editable fields of a reminder form as Compose snapshot state, seeded from an optional
 * existing Reminder or from defaults when it is null. Each public property reads and writes its
 * own private mutableStateOf holder, so composables that read a property recompose when it is set.
 * The repeat settings (number, type, week days, month day, end condition) come from the reminder.
 * The menu and dialog visibility flags never come from the reminder and always start closed.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.RepeatInterval

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

open class ReminderStateImpl(override val currentReminder: Reminder? = null) : ReminderState {

    /**
     * Takes the reminder's epoch milliseconds; with no reminder it defaults to one hour from now,
     * so a form opened at 10:00 shows 11:00.
     */
    private val timeHolder = mutableStateOf(currentReminder?.let { Instant.fromEpochMilliseconds(it.time) } ?: Clock.System.now().plus(1.toDuration(DurationUnit.HOURS)))

    override var time: Instant
        get() = timeHolder.value
        set(value) {
            timeHolder.value = value
        }

    /**
     * Defaults to 1 with no reminder, so a chosen interval type repeats every single unit.
     */
    private val intervalNumberHolder = mutableStateOf(currentReminder?.intervalNumber ?: 1L)

    override var intervalNumber: Long
        get() = intervalNumberHolder.value
        set(value) {
            intervalNumberHolder.value = value
        }

    /**
     * RepeatInterval.None is the default, meaning no repetition until the user picks a type.
     */
    private val intervalTypeHolder = mutableStateOf(currentReminder?.intervalType ?: RepeatInterval.None)
    override var intervalType: RepeatInterval
        get() = intervalTypeHolder.value
        set(value) {
            intervalTypeHolder.value = value
        }

    private val sameMonthDayHolder = mutableStateOf(currentReminder?.sameMonthDay ?: false)
    override var sameMonthDay: Boolean
        get() = sameMonthDayHolder.value
        set(value) {
            sameMonthDayHolder.value = value
        }

    /**
     * Splits the stored comma list and drops empty pieces, so "monday,,friday" gives [monday,
     * friday]. An empty stored string gives an empty list, not the fallback. The fallback is used
     * only when there is no reminder or no stored days, and it is today's weekday name in
     * lowercase for the system zone, such as "tuesday".
     */
    override val weekDays: SnapshotStateList<String> = mutableStateListOf<String>().apply {
        addAll(
            currentReminder?.firingWeekDays?.split(",")?.filter { it.isNotEmpty() }
                ?: listOf(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek.name.lowercase())
        )
    }

    /**
     * With no reminder the repeat has no end.
     */
    private val isForeverHolder = mutableStateOf(currentReminder?.isForever ?: true)
    override var isForever: Boolean
        get() = isForeverHolder.value
        set(value) {
            isForeverHolder.value = value
        }

    /**
     * Turns stored epoch milliseconds into a calendar date in the current system time zone, so the
     * same instant can fall on different dates in different zones. It stays null when no end date
     * is stored.
     */
    private val untilDateHolder = mutableStateOf(currentReminder?.untilDate?.let {
        Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.currentSystemDefault()).date
    })

    override var untilDate: LocalDate?
        get() = untilDateHolder.value
        set(value) {
            untilDateHolder.value = value
        }

    /**
     * Null when the reminder stores no event count or when there is no reminder.
     */
    private val untilEventsHolder = mutableStateOf(currentReminder?.untilEvents)

    override var untilEvents: Long?
        get() = untilEventsHolder.value
        set(value) {
            untilEventsHolder.value = value
        }

    /**
     * This flag and the ones after it track only which picker, menu or dialog is open.
     */
    private val dateMenuHolder = mutableStateOf(false)
    override var dateMenu: Boolean
        get() = dateMenuHolder.value
        set(value) {
            dateMenuHolder.value = value
        }

    private val timeMenuHolder = mutableStateOf(false)
    override var timeMenu: Boolean
        get() = timeMenuHolder.value
        set(value) {
            timeMenuHolder.value = value
        }

    private val dialogIntervalMenuHolder = mutableStateOf(false)
    override var dialogIntervalMenu: Boolean
        get() = dialogIntervalMenuHolder.value
        set(value) {
            dialogIntervalMenuHolder.value = value
        }

    private val intervalDialogStateHolder = mutableStateOf(false)

    override var intervalDialogState: Boolean
        get() = intervalDialogStateHolder.value
        set(value) {
            intervalDialogStateHolder.value = value
        }

    private val intervalDialogIntervalMenuHolder = mutableStateOf(false)
    override var intervalDialogIntervalMenu: Boolean
        get() = intervalDialogIntervalMenuHolder.value
        set(value) {
            intervalDialogIntervalMenuHolder.value = value
        }

    private val untilMenuStateHolder = mutableStateOf(false)

    override var untilMenuState: Boolean
        get() = untilMenuStateHolder.value
        set(value) {
            untilMenuStateHolder.value = value
        }
}
