/*
 * Rings reminders through the test helpers and checks the notification each ring posts, the
 * reminder's counters, and where the single alarm moves. The Done action marks the reminder done
 * and reschedules. The Later action snoozes the reminder 20 minutes as a one-off with its count
 * reset. Tests also confirm that with two notifications each one acts only on its own reminder.
 * Each test starts the main activity first, and the receivers' injected database and notifier must
 * be the activity's instances.
 */
package com.galravo.easytodo.controller

import android.app.Notification
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.Alarm
import com.galravo.easytodo.alarms
import com.galravo.easytodo.app
import com.galravo.easytodo.controller.receivers.DoneReminderActionReceiver
import com.galravo.easytodo.controller.receivers.LaterReminderActionReceiver
import com.galravo.easytodo.controller.receivers.NotificationReceiver
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.getReminderByUUID
import com.galravo.easytodo.database.waitFor
import com.galravo.easytodo.nextAlarm
import com.galravo.easytodo.notificationOf
import com.galravo.easytodo.receiver
import com.galravo.easytodo.ring
import com.galravo.easytodo.saveReminder
import com.galravo.easytodo.startMain
import com.galravo.easytodo.title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 11: the alarm's broadcast, the notification it posts, and its Done and Later actions. */
@RunWith(RobolectricTestRunner::class)
class ReminderNotificationTest {

    /**
     * JUnit makes a new instance for each test, so now is the start time of the running test.
     */
    private val now = System.currentTimeMillis()
    private lateinit var main: MainActivity
    private lateinit var db: AppDatabase

    /**
     * Runs before each test so that every reminder is saved into the started activity's database.
     */
    @Before
    fun start() {
        main = startMain()
        db = main.database
    }

    /** A one-off rings: notification with Done and Later, alarm on to the next; Done marks it done. */
    @Test
    fun oneOffRingsAndDoneMarksItDone() {
        // The reminders are due a minute ago, in one hour and in two hours; after the ring the
        // alarm must move to the one-hour reminder, not the two-hour one.
        val due = db.saveReminder("Call mum", now - 60_000)
        val next = db.saveReminder("Water plants", now + 3_600_000)
        db.saveReminder("Pay rent", now + 7_200_000)

        ring(due)
        waitFor("alarm on the next reminder") { nextAlarm() == Alarm(next.time, next.uuid) }
        val shown = notificationOf(due)!!
        assertEquals("Call mum", shown.title)
        assertEquals("About Call mum", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Done", "Later"), shown.actions.map { it.title.toString() })
        assertEquals(1L, db.getReminderByUUID(due.uuid)!!.timesFired)
        assertSame(db, receiver<NotificationReceiver>().database)
        assertSame(main.reminderNotifier, receiver<NotificationReceiver>().notifier)

        // Saved meanwhile without rescheduling: Done's rescheduling moves the alarm onto it.
        val sooner = db.saveReminder("Feed cat", now + 600_000)
        // Index 0 is Done, given the action order asserted above.
        shown.actions[0].actionIntent.send()
        // Feed cat, 10 minutes ahead, beats Water plants, 60 minutes ahead, so the alarm reaches
        // it only if Done reschedules.
        waitFor("alarm rescheduled") { nextAlarm() == Alarm(sooner.time, sooner.uuid) }
        assertNull(notificationOf(due))
        assertTrue(db.getReminderByUUID(due.uuid)!!.markedDone)
        assertSame(db, receiver<DoneReminderActionReceiver>().database)
        assertSame(main.reminderNotifier, receiver<DoneReminderActionReceiver>().reminderNotifier)
    }

    /** Later, tapped an hour after the ring: notification gone, the reminder 20 minutes from now as a one-off with a fresh count. */
    @Test
    fun laterMovesItTwentyMinutesOn() {
        val due = db.saveReminder("Call mum", now - 3_600_000)
        val next = db.saveReminder("Water plants", now + 3_600_000)
        ring(due)
        waitFor("alarm on the next reminder") { nextAlarm() == Alarm(next.time, next.uuid) }

        // Taken just before tapping Later, this gives a lower bound for the snooze time.
        val tapped = System.currentTimeMillis()
        notificationOf(due)!!.actions[1].actionIntent.send()
        waitFor("alarm on the snoozed reminder") { nextAlarm()?.uuid == due.uuid }
        val snoozed = nextAlarm()!!.time
        // 20 × 60,000 = 1,200,000 ms is the snooze; the extra 10,000 ms covers the delay between
        // the tap and the receiver reading the clock.
        assertTrue(snoozed - tapped in 20 * 60_000L..20 * 60_000L + 10_000)
        assertNull(notificationOf(due))
        val moved = db.getReminderByUUID(due.uuid)!!
        assertEquals(snoozed, moved.time)
        // Later turns a reminder into a one-off and resets its count, whatever interval and count
        // it had before.
        assertEquals(RepeatInterval.None, moved.intervalType)
        assertEquals(0L, moved.timesFired)
        assertFalse(moved.markedDone)
        assertSame(db, receiver<LaterReminderActionReceiver>().database)
        assertSame(main.reminderNotifier, receiver<LaterReminderActionReceiver>().reminderNotifier)
    }

    /** A repeating reminder's notification has no actions; each ring counts and sets the next. */
    @Test
    fun repeatingHasNoActionsAndCountsRings() {
        val daily = db.saveReminder("Stretch", now - 3_600_000, RepeatInterval.Day)
        ring(daily)
        // A daily reminder stays ahead after it rings, so the alarm returns to it instead of
        // clearing.
        waitFor("tomorrow's alarm") { nextAlarm()?.uuid == daily.uuid }
        val shown = notificationOf(daily)!!
        assertEquals("Stretch", shown.title)
        assertTrue(shown.actions.isNullOrEmpty())
        val fired = db.getReminderByUUID(daily.uuid)!!
        assertEquals(1L, fired.timesFired)
        // A day after this ring (23-25 h, whatever the zone's clock changes).
        assertTrue(nextAlarm()!!.time - fired.lastTimeFired in 23 * 3_600_000L..25 * 3_600_000L)

        // The scheduled alarm itself rings it again.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        waitFor("second ring counted") { db.getReminderByUUID(daily.uuid)!!.timesFired == 2L }
    }

    /** Two notifications showing: each one's tap and actions act on its own reminder. */
    @Test
    fun actionsActOnTheirOwnReminder() {
        // First is due two minutes ago and second one minute ago, so both ring at once and both
        // notifications show together.
        val first = db.saveReminder("Call mum", now - 120_000)
        val second = db.saveReminder("Take pills", now - 60_000)
        ring(first)
        waitFor("first shown") { notificationOf(first) != null }
        ring(second)
        waitFor("second shown") { notificationOf(second) != null }

        shadowOf(app).clearNextStartedActivities()
        notificationOf(second)!!.contentIntent.send()
        // The content intent carries the uuid of its own reminder, not the first one's.
        assertEquals(second.uuid, shadowOf(app).nextStartedActivity.getStringExtra("uuid"))

        notificationOf(second)!!.actions[0].actionIntent.send()
        waitFor("second done") { db.getReminderByUUID(second.uuid)!!.markedDone }
        assertNull(notificationOf(second))
        // Done on the second notification leaves the first reminder untouched.
        assertFalse(db.getReminderByUUID(first.uuid)!!.markedDone)

        // Index 1 is Later.
        notificationOf(first)!!.actions[1].actionIntent.send()
        // now is the test's start time, so a snoozed time at or after now plus 20 minutes shows
        // the snooze came from the tap.
        waitFor("first snoozed") { nextAlarm()?.let { it.uuid == first.uuid && it.time >= now + 20 * 60_000 } == true }
        assertNull(notificationOf(first))
        // The second reminder's time is unchanged, so the first notification's Later moved only
        // its own reminder.
        assertEquals(second.time, db.getReminderByUUID(second.uuid)!!.time)
    }
}
