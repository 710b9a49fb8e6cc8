/*
 * Stores reminders through the main activity's database, sends the boot-completed broadcast and
 * checks the single scheduled alarm. The alarm should point at the soonest undeleted reminder
 * still in the future, and a later boot with nothing ahead should clear it. The test also checks
 * that the receiver shares the activity's database and notifier instances.
 */
package com.galravo.easytodo.controller

import android.content.Intent
import com.galravo.easytodo.Alarm
import com.galravo.easytodo.alarms
import com.galravo.easytodo.broadcast
import com.galravo.easytodo.controller.receivers.BootReceiver
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.database.deleteReminder
import com.galravo.easytodo.database.waitFor
import com.galravo.easytodo.nextAlarm
import com.galravo.easytodo.receiver
import com.galravo.easytodo.saveReminder
import com.galravo.easytodo.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: after boot the one alarm is set again, for the soonest undeleted reminder still ahead. */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {

    @Test
    fun bootSchedulesSoonestUndeletedReminder() {
        // The activity's database and reminderNotifier are the instances that the receiver's
        // fields are compared against below.
        val main = startMain()
        val db = main.database
        val now = System.currentTimeMillis()
        // Deleted is 10 minutes ahead, sooner than Dentist, so the alarm would land on it if
        // deleted rows were not skipped; Rang is 10 minutes past and must be skipped too.
        db.saveReminder("Deleted", now + 600_000, deleted = true)
        db.saveReminder("Rang", now - 600_000)
        val soonest = db.saveReminder("Dentist", now + 3_600_000)
        val weekly = db.saveReminder("Gym", now + 7_200_000, RepeatInterval.Week)

        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Scheduling happens off the test thread, so waitFor keeps idling the main looper until
        // the alarm matches both time and uuid.
        waitFor("alarm after boot") { nextAlarm() == Alarm(soonest.time, soonest.uuid) }
        // Four reminders are stored, yet only one alarm exists.
        assertEquals(1, alarms.scheduledAlarms.size)
        assertSame(db, receiver<BootReceiver>().database)
        assertSame(main.reminderNotifier, receiver<BootReceiver>().reminderNotifier)

        // With nothing left ahead, the next boot clears the alarm.
        db.deleteReminder(soonest)
        db.deleteReminder(weekly)
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor("alarm cleared") { nextAlarm() == null }
    }
}
