/*
 * Computes when reminders next ring and turns their repeat settings into display text, all in one
 * stateless object. getNextRingingTime is the core: it adds one repeat interval to the last
 * firing, in the system time zone. getNextReminder, sortList and getDateTimeString each call it
 * instead of reading Reminder.time directly. Each call may read the clock, so results depend on
 * when they run. The first getRepeatString overload forwards a Reminder's fields to the second,
 * which builds the summary.
 */
package com.galravo.easytodo.ui.components.reminder

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.ui.common.datetime.atTime
import com.galravo.easytodo.ui.utils.InstantFormatter
import com.galravo.easytodo.ui.utils.formatAsDate
import java.time.DayOfWeek
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.plus

object ReminderHelper {

    /**
     * Lowercase day names, Monday first, spelled exactly as convWeekDays matches them.
     */
    val weekDays = listOf(
        "monday",
        "tuesday",
        "wednesday",
        "thursday",
        "friday",
        "saturday",
        "sunday",
    )

    /**
     * @return the reminder that rings soonest from this moment, or null if none does
     */
    fun getNextReminder(undeletedReminders: List<Reminder>): Reminder? {
        var nextReminder: Reminder? = null
        var nextRingingTime: Long = 0
        val currentTime = Clock.System.now().toEpochMilliseconds()
        for (reminder in undeletedReminders) {
            val rTime = getNextRingingTime(reminder)
            // Because the comparison is <=, a later reminder with the same ringing time replaces
            // an earlier one. The check below skips any computed time already past, so an empty
            // list, or one whose times are all past, yields null.
            if (nextReminder == null || rTime <= nextRingingTime) {
                if (rTime >= currentTime) { // make sure time is not before current time
                    nextReminder = reminder
                    nextRingingTime = rTime
                }
            }
        }
        return nextReminder
    }

    /**
     * Any string other than the seven lowercase names becomes Sunday, including an empty or
     * capitalized one, so the result always has one entry per input.
     */
    fun convWeekDays(list: List<String>): List<DayOfWeek> {
        return list.map {
            when (it) {
                "sunday" -> DayOfWeek.SUNDAY
                "monday" -> DayOfWeek.MONDAY
                "tuesday" -> DayOfWeek.TUESDAY
                "wednesday" -> DayOfWeek.WEDNESDAY
                "thursday" -> DayOfWeek.THURSDAY
                "friday" -> DayOfWeek.FRIDAY
                "saturday" -> DayOfWeek.SATURDAY
                else -> DayOfWeek.SUNDAY
            }
        }
    }

    /**
     * Returns epoch milliseconds. Non-repeating and ended reminders, and those whose first time is
     * still ahead, return Reminder.time. Otherwise exactly one interval is added to the last
     * firing, so the result can still be in the past when more than one interval has gone by since
     * then.
     */
    fun getNextRingingTime(reminder: Reminder): Long {
        if (reminder.intervalType == RepeatInterval.None) {
            return reminder.time
        }
        val currentTime = Clock.System.now().toEpochMilliseconds()
        // Reminder's own time hasn't passed yet
        if (reminder.time > currentTime) {
            return reminder.time
        }
        // Repeating has ended, so the original time is kept
        if (!reminder.isForever && reminder.untilDate?.let { it > currentTime } != true) {
            if (reminder.untilEvents?.let { reminder.timesFired >= it } != false) {
                return reminder.time
            }
        }
        // A lastTimeFired below 1 is treated as never fired, so counting starts from the original
        // time.
        var lastTime = if (reminder.lastTimeFired < 1) reminder.time else reminder.lastTimeFired
        var lastDate = Instant.fromEpochMilliseconds(lastTime)

        // Adds intervalNumber units in the system zone: DAY, MONTH and YEAR steps keep the local
        // clock time across daylight-saving changes, while HOUR is a fixed duration.
        fun Instant.plusFire(unit: DateTimeUnit): Instant {
            return plus(reminder.intervalNumber.toInt(), unit, TimeZone.currentSystemDefault())
        }

        return when (reminder.intervalType) {
            RepeatInterval.Hour -> lastDate.plusFire(DateTimeUnit.HOUR)
            RepeatInterval.Day -> lastDate.plusFire(DateTimeUnit.DAY)
            RepeatInterval.Week -> {
                val weekDays = reminder.firingWeekDays.split(",")
                // Only the count is checked: any seven entries mean a plain step of intervalNumber
                // days.
                if (weekDays.size == 7) {// All week days selected
                    lastDate.plusFire(DateTimeUnit.DAY)
                } else {
                    if (weekDays.isEmpty()) {
                        lastDate
                    } else {
                        // Starting a day later keeps the last firing's own day from being chosen
                        // again.
                        lastDate =
                            lastDate.plus(
                                1,
                                DateTimeUnit.DAY,
                                TimeZone.currentSystemDefault()
                            ) // Start searching from the following day
                        var lastDateDateTime =
                            lastDate.toLocalDateTime(TimeZone.currentSystemDefault())
                        val convWeekDays = convWeekDays(weekDays)
                        // The loop ends within seven steps because convWeekDays maps every entry
                        // to some DayOfWeek. Example: last firing Friday 09:00 with
                        // monday,wednesday steps through Saturday and Sunday and returns Monday
                        // 09:00.
                        while (!convWeekDays.contains(lastDateDateTime.dayOfWeek)) {
                            lastDateDateTime = lastDateDateTime
                                .toInstant(TimeZone.currentSystemDefault())
                                .plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                                .toLocalDateTime(TimeZone.currentSystemDefault())
                        }
                        lastDateDateTime
                            .toInstant(TimeZone.currentSystemDefault())
                    }
                }
            }
            RepeatInterval.Month -> {
                if (reminder.sameMonthDay) {
                    // The target day comes from the original time, not the last firing, which may
                    // have been shortened to fit a shorter month.
                    val monthDay = Instant.fromEpochMilliseconds(reminder.time)
                        .toLocalDateTime(TimeZone.currentSystemDefault())
                    val nextFire = lastDate.plusFire(DateTimeUnit.MONTH)
                        .toLocalDateTime(TimeZone.currentSystemDefault())
                    // A day that the target month lacks, e.g. 31 in April, becomes its last day.
                    val monthLength = LocalDate(nextFire.year, nextFire.monthNumber, 1)
                        .plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY).dayOfMonth
                    // Example: an original time on 31 January that last fired on 28 February gives
                    // 28 March, then min(31, 31) = 31 restores 31 March.
                    LocalDateTime(
                        date = LocalDate(
                            year = nextFire.year,
                            monthNumber = nextFire.monthNumber,
                            dayOfMonth = minOf(monthDay.dayOfMonth, monthLength)
                        ),
                        time = nextFire.time
                    ).toInstant(TimeZone.currentSystemDefault())
                } else {
                    // Here kotlinx shortens a missing day to the month's last day, and later
                    // months continue from that shortened day.
                    lastDate.plusFire(DateTimeUnit.MONTH)
                }
            }
            RepeatInterval.Year -> lastDate.plusFire(DateTimeUnit.YEAR)
            else -> lastDate
        }.toEpochMilliseconds()
    }

    /**
     * Sorts the list in place by next ringing time, soonest first.
     */
    fun sortList(list: MutableList<Reminder>): MutableList<Reminder> {
        // the start is compared with each later reminder, from the end inward, and swapped with
        // any that rings before it; then the start moves forward
        var start = 0
        // Example with ringing times [5, 3, 4]: 5 > 4 swaps to [4, 3, 5] and 4 > 3 swaps to [3, 4,
        // 5]. Start then moves to 1, where 4 <= 5 leaves it, and the same list instance is
        // returned.
        var end = list.size - 1
        var a: Reminder
        var b: Reminder
        // Lists of zero or one element are returned untouched.
        if (list.size > 1) {
            while (start < end) {
                // Each comparison recomputes both ringing times rather than caching them.
                a = list[start]
                b = list[end]
                // Equal times are not swapped.
                if (getNextRingingTime(a) <= getNextRingingTime(b)) {
                    //if a is not after b, move the end inward
                    end--
                } else {
                    //otherwise swap them and move the end inward
                    list[start] = b
                    list[end] = a
                    end--
                }
                // every later reminder is compared: the start holds the soonest of the rest
                if (start == end) {
                    start++
                    end = list.size - 1
                }
            }
        }
        return list
    }

    /**
     * Builds text such as Rings tomorrow at 09:05 followed by the AM/PM marker. Times before this
     * week's end get today, tomorrow or a weekday name; later times get the formatter's full date.
     */
    fun getDateTimeString(reminder: Reminder): String {
        val ringTime = getNextRingingTime(reminder)
        val ringDate = Instant.fromEpochMilliseconds(ringTime)
        val current = Clock.System.now()
        val localCurrent = current.toLocalDateTime(TimeZone.currentSystemDefault())
        // Adds days until ISO Sunday (day 7) and takes its end, so on Sunday this is tonight.
        val weekEnd = current.plus((7 - localCurrent.dayOfWeek.isoDayNumber).toDuration(DurationUnit.DAYS))
            .atTime(23, 59, 59, 0)
        val todayEnd = current.atTime(23, 59, 59, 0)
        val tomorrowEnd = current.plus(1.toDuration(DurationUnit.DAYS)).atTime(23, 59, 0, 0)
        val formatter = InstantFormatter(ringDate)
        var reminderString: String = ""
        // Rang is used whenever the time is not after now, including a time exactly equal to now.
        reminderString += if (ringTime > current.toEpochMilliseconds()) {
            "Rings"
        } else {
            "Rang"
        }
        val hour =
            formatter.formattedHour().let {
                // A one-character value is zero-padded, so 9 becomes 09; longer strings pass
                // through.
                if (it.length == 1) {
                    "0$it"
                } else {
                    it
                }
            }
        val minute =
            formatter.formattedMinute().let {
                if (it.length == 1) {
                    "0$it"
                } else {
                    it
                }
            }
        val amPm = formatter.formattedAMPM()
        val formattedTime = "$hour:$minute $amPm"
        if (ringTime < weekEnd.toEpochMilliseconds()) {
            // Any time before today's end, including one on an earlier day, is labeled today.
            if (ringTime < todayEnd.toEpochMilliseconds()) {
                reminderString += " today at "
            } else if (ringTime > todayEnd.toEpochMilliseconds() && ringTime < tomorrowEnd.toEpochMilliseconds()) {
                reminderString += " tomorrow at "
            } else if (ringTime > tomorrowEnd.toEpochMilliseconds()) {
                reminderString += " on " + formatter.formattedDayName() + " at "
            }
            reminderString += formattedTime
        } else {
            // Times at or past the week end show the full date instead of a day name.
            reminderString += " on " + formatter.formattedReminderDate() + " at " + formattedTime
        }
        return reminderString
    }

    fun getRepeatString(reminder: Reminder): String = getRepeatString(
        intervalNumber = reminder.intervalNumber,
        intervalType = reminder.intervalType,
        firingWeekDays = reminder.firingWeekDays,
        sameMonthDay = reminder.sameMonthDay,
        isForever = reminder.isForever,
        untilDate = reminder.untilDate,
        untilEvents = reminder.untilEvents
    )

    fun getRepeatString(
        intervalNumber: Long,
        intervalType: RepeatInterval?,
        firingWeekDays: String,
        sameMonthDay: Boolean,
        isForever: Boolean,
        untilDate: Long?,
        untilEvents: Long?,
    ): String {
        var reminderString = ""
        // A zero count or the None type counts as not repeating; a null intervalType passes this
        // check and is labeled unknown.
        if (intervalType != RepeatInterval.None && intervalNumber != 0L) {
            reminderString += "Repeats"
            val intervalText = when (intervalType) {
                RepeatInterval.Hour -> "hourly"
                RepeatInterval.Day -> "daily"
                RepeatInterval.Week -> "weekly"
                RepeatInterval.Month -> "monthly"
                RepeatInterval.Year -> "yearly"
                else -> "unknown"
            }
            // Each non-empty name keeps its first three characters with the first in title case,
            // so monday becomes Mon.
            val weekDays = mutableListOf<String>()
            firingWeekDays.split(",").forEach { week ->
                if (week.isNotEmpty()) {
                    weekDays.add(week.let { str ->
                        val newStr = str.substring(0, 3)
                        if (newStr.isNotEmpty()) {
                            newStr[0].let {
                                if (it.isLowerCase()) {
                                    it.titlecase()
                                } else it.toString()
                            } + newStr.substring(1)
                        } else {
                            newStr
                        }
                    })
                }
            }
            // A count of one uses the adverb; larger counts use the interval type's string form
            // plus s. Negative counts add no interval text.
            if (intervalNumber == 1L) {
                reminderString += " $intervalText"
            } else if (intervalNumber > 1L) {
                reminderString += " every $intervalNumber ${intervalType}s"
            }
            if (intervalType == RepeatInterval.Week) {
                // The day list appears unless exactly seven non-empty names are stored, so an
                // all-days weekly repeat reads Repeats weekly.
                if (firingWeekDays.split(",").filter { it.isNotEmpty() }.size != 7) {
                    reminderString += " on ${weekDays.joinToString(",")}"
                }
            } else if (intervalType == RepeatInterval.Month) {
                if (sameMonthDay) {
                    reminderString += " on the same day"
                }
            }
            // An until date takes precedence over an event count, and isForever suppresses both.
            // Example: count 1, Week, monday,wednesday, untilEvents 3 and not forever gives
            // Repeats weekly on Mon,Wed for 3 times.
            if (!isForever && untilDate != null) {
                reminderString +=
                    " until ${untilDate.formatAsDate(time = false)}"
            } else if (!isForever && untilEvents != null) {
                reminderString += " for $untilEvents time"
                if (untilEvents > 1L) {
                    reminderString += "s"
                }
            }
        } else {
            reminderString = "Does not repeat"
        }
        return reminderString
    }

}
