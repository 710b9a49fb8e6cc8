/*
 * Checks ReminderHelper's scheduling rules on hand-built Reminder values: the next ringing time
 * for each repeat type, when limits by date or by count end repeating, which reminder rings
 * soonest, sorting, and the repeat summary text. Every test runs with both kotlinx and java
 * default zones set to Berlin, so local times such as 09:00 stay fixed across the March 30, 2025
 * clock change. Results are compared as local ISO strings, which keeps the expected values
 * readable. Some cases are built from Clock.System.now(), because the rules depend on whether
 * times fall before or after the present.
 */
package com.galravo.easytodo.ui.components.reminder

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.core.models.RepeatInterval.Day
import com.galravo.easytodo.core.models.RepeatInterval.Hour
import com.galravo.easytodo.core.models.RepeatInterval.Month
import com.galravo.easytodo.core.models.RepeatInterval.None
import com.galravo.easytodo.core.models.RepeatInterval.Week
import com.galravo.easytodo.core.models.RepeatInterval.Year
import com.galravo.easytodo.ui.utils.formatAsDate
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the reminder alarm rests on: when a reminder next rings, when repeating stops, and the
 * repeat summary. Times are in Berlin, whose clocks go forward on Sunday 30 March 2025.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderHelperTest {

    private val zone = TimeZone.of("Europe/Berlin")
    /**
     * Saved at construction and restored after each test, because setDefault changes the zone for
     * the whole process.
     */
    private val systemZone = java.util.TimeZone.getDefault()

    /**
     * The default zone is also set because formatAsDate and the helper may read the java default
     * rather than the zone field.
     */
    @Before
    fun setZone() = java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"))

    @After
    fun restoreZone() = java.util.TimeZone.setDefault(systemZone)

    /**
     * Turns a local Berlin time such as "2025-03-01T09:00" into epoch millis.
     */
    private fun at(time: String) = LocalDateTime.parse(time).toInstant(zone).toEpochMilliseconds()

    private fun fromNow(duration: Duration) = (Clock.System.now() + duration).toEpochMilliseconds()

    /**
     * isForever is derived, so it is true only when neither untilDate nor untilEvents is given.
     */
    private fun reminder(
        time: Long,
        type: RepeatInterval,
        lastFired: Long = 0,
        number: Long = 1,
        days: String = "",
        sameMonthDay: Boolean = false,
        untilDate: Long? = null,
        untilEvents: Long? = null,
        timesFired: Long = 0,
    ) = Reminder(
        uuid = "r", title = "Reminder", description = "", createdDate = 0, time = time,
        lastTimeFired = lastFired, timesFired = timesFired, intervalType = type, intervalNumber = number,
        firingWeekDays = days, sameMonthDay = sameMonthDay, isForever = untilDate == null && untilEvents == null,
        untilDate = untilDate, untilEvents = untilEvents,
    )

    private fun next(reminder: Reminder) =
        Instant.fromEpochMilliseconds(ReminderHelper.getNextRingingTime(reminder)).toLocalDateTime(zone).toString()

    @Test
    fun nextRingIsOneIntervalAfterTheLastRing() {
        // A reminder that does not repeat keeps its own time, even after it has rung later than
        // that.
        assertEquals("2025-03-01T09:00", next(reminder(at("2025-03-01T09:00"), None, at("2025-03-02T09:00"))))
        val soon = fromNow(2.hours)
        // A daily reminder whose own time is still ahead rings at that time, not one day after its
        // last ring.
        assertEquals(soon, ReminderHelper.getNextRingingTime(reminder(soon, Day, at("2025-03-02T09:00"))))
        // Every 3 hours from a last ring at 10:00 gives 13:00.
        assertEquals("2025-03-05T13:00", next(reminder(at("2025-03-01T09:00"), Hour, at("2025-03-05T10:00"), 3)))
        // Never rung: counted from its own time; across the clock change it stays at 9:00.
        assertEquals("2025-03-30T09:00", next(reminder(at("2025-03-29T09:00"), Day)))
        // One month from 31 January is clamped to 28 February.
        assertEquals("2025-02-28T09:00", next(reminder(at("2025-01-31T09:00"), Month, at("2025-01-31T09:00"))))
        // Every 2 years from 29 February, never rung, lands on 28 February of a year without that
        // day.
        assertEquals("2026-02-28T08:00", next(reminder(at("2024-02-29T08:00"), Year, number = 2)))
    }

    @Test
    fun repeatingStopsAtItsUntilDateOrEventCount() {
        val time = at("2025-03-01T09:00")
        val last = at("2025-03-04T09:00")
        // An until date already in the past ends repeating, and the reminder's own time is
        // returned.
        assertEquals("2025-03-01T09:00", next(reminder(time, Day, last, untilDate = at("2025-03-10T00:00"))))
        assertEquals("2025-03-05T09:00", next(reminder(time, Day, last, untilDate = fromNow(30.days))))
        // Three rings out of three ends it in the same way; at two of three it still moves on a
        // day.
        assertEquals("2025-03-01T09:00", next(reminder(time, Day, last, untilEvents = 3, timesFired = 3)))
        assertEquals("2025-03-05T09:00", next(reminder(time, Day, last, untilEvents = 3, timesFired = 2)))

        // The alarm goes to the reminder ringing soonest from now; ended ones never ring again.
        val ended = reminder(time, Day, last, untilEvents = 3, timesFired = 3)
        val daily = reminder(time, Day, fromNow((-20).hours))
        val later = reminder(fromNow(8.hours), None)
        // daily last rang 20 hours ago, so it rings again in about 4 hours, before later at 8
        // hours. assertSame checks that the very instance is returned.
        assertSame(daily, ReminderHelper.getNextReminder(listOf(ended, later, daily)))
        assertNull(ReminderHelper.getNextReminder(listOf(ended)))
    }

    @Test
    fun remindersSortBySoonestRing() {
        val times = listOf(fromNow(3.hours), fromNow(1.hours), fromNow(4.hours), fromNow(2.hours))
        // Non-repeating reminders with future times ring at their own time, so sorting by ring
        // time matches sorting by time.
        val sorted = ReminderHelper.sortList(times.map { reminder(it, None) }.toMutableList())
        assertEquals(times.sorted(), sorted.map { it.time })
    }

    /** The task card's times: minutes keep two digits. */
    @Test
    fun timesReadAsClockTimes() {
        // 21:05 is read as 9:05 PM, with the hour unpadded and the minute kept at two digits.
        assertEquals("01 Mar 9:05 PM", at("2025-03-01T21:05").formatAsDate())
    }

    @Test
    fun weeklyRingsOnTheNextChosenDay() {
        val monday = at("2025-03-03T09:00")
        fun week(days: String, last: String, number: Long = 1) = next(reminder(monday, Week, at(last), number, days))
        // 24 March is a Monday; of Saturday and Monday, the next chosen day is Saturday the 29th.
        assertEquals("2025-03-29T09:00", week("saturday,monday", "2025-03-24T09:00"))
        // From Saturday the next is Monday the 31st, still at 09:00 although the clocks change in
        // between.
        assertEquals("2025-03-31T09:00", week("saturday,monday", "2025-03-29T09:00"))
        assertEquals("2025-03-31T09:00", week("monday", "2025-03-24T09:00"))
        // Every day chosen: days are counted by the interval number.
        assertEquals("2025-03-26T09:00", week(ReminderHelper.weekDays.joinToString(","), "2025-03-24T09:00", 2))
    }

    @Test
    fun sameMonthDayKeepsTheDayOfTheFirstRing() {
        val time = at("2025-01-31T09:00")
        val february = at("2025-02-28T09:00")
        // With sameMonthDay the day comes from the first ring (the 31st), not from the clamped
        // February ring; without it, the 28th carries forward.
        assertEquals("2025-03-31T09:00", next(reminder(time, Month, february, sameMonthDay = true)))
        assertEquals("2025-03-28T09:00", next(reminder(time, Month, february, sameMonthDay = false)))
        // April has no 31st: the ring falls on its last day
        assertEquals("2025-04-30T09:00", next(reminder(time, Month, at("2025-03-31T09:00"), sameMonthDay = true)))
    }

    @Test
    fun repeatSummaryNamesIntervalDaysAndEnd() {
        // Arguments are passed by position into reminder, in the order of its parameters.
        fun summary(type: RepeatInterval, number: Long = 1, days: String = "", sameMonthDay: Boolean = false,
                    untilDate: Long? = null, untilEvents: Long? = null) =
            ReminderHelper.getRepeatString(reminder(0, type, 0, number, days, sameMonthDay, untilDate, untilEvents))
        assertEquals("Does not repeat", summary(None))
        // An interval number of 0 counts as not repeating, even with a Day type.
        assertEquals("Does not repeat", summary(Day, number = 0))
        assertEquals("Repeats daily", summary(Day))
        assertEquals("Repeats every 3 Hours", summary(Hour, number = 3))
        // Days are shortened and listed in stored order, and the until date shows as day and short
        // month.
        assertEquals(
            "Repeats weekly on Sat,Mon until 25 Feb",
            summary(Week, days = "saturday,monday", untilDate = at("2025-02-25T00:00"))
        )
        // When every day is chosen, no day list is shown.
        assertEquals("Repeats weekly", summary(Week, days = ReminderHelper.weekDays.joinToString(",")))
        // Counts are written as "for N time(s)"; one gives "for 1 time".
        assertEquals("Repeats monthly on the same day for 1 time", summary(Month, sameMonthDay = true, untilEvents = 1))
        assertEquals("Repeats yearly for 3 times", summary(Year, untilEvents = 3))
    }
}
