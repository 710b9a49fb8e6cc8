package com.galravo.easytodo

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.galravo.easytodo.controller.receivers.NotificationReceiver
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.getReminderByUUID
import com.galravo.easytodo.database.insertReminder
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Shared by the reminder tests: saved reminders, and the alarm and notifications as the shadows see them. */

internal val app: Application get() = ApplicationProvider.getApplicationContext()

/** Starts the app as the launcher does; its injected fields are the Hilt singletons. */
internal fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Saves a reminder shaped as the reminder editor builds it; returns the stored row (with its id). */
internal fun AppDatabase.saveReminder(
    title: String,
    time: Long,
    interval: RepeatInterval = RepeatInterval.None,
    deleted: Boolean = false,
): Reminder {
    // A random uuid keeps each saved reminder apart, since lookups, alarms and notification tags
    // all go by uuid.
    val uuid = UUID.randomUUID().toString()
    insertReminder(
        Reminder(
            uuid = uuid, title = title, description = "About $title", deleted = deleted,
            createdDate = System.currentTimeMillis(), time = time, lastTimeFired = 0L, timesFired = 0L,
            intervalType = interval, intervalNumber = 1L, firingWeekDays = ""
        )
    )
    // Read back because only the stored row carries the id that notificationOf needs; the !! fails
    // the test if the insert did not land.
    return getReminderByUUID(uuid)!!
}

/** The app's alarm: when it rings, the uuid it carries and the receiver it wakes. */
internal data class Alarm(
    val time: Long,
    val uuid: String?,
    val receiver: String? = NotificationReceiver::class.java.name,
)

/**
 * Robolectric's shadow records what the app scheduled; nothing rings on its own.
 */
internal val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

/**
 * Null when nothing is scheduled. Only the soonest alarm is seen, so tests compare it whole
 * against an Alarm.
 */
internal fun nextAlarm(): Alarm? = alarms.peekNextScheduledAlarm()?.let { alarm ->
    val intent = shadowOf(alarm.operation).savedIntent
    /**
     * The receiver comes from the saved intent's component, so an alarm aimed at another receiver
     * compares unequal.
     */
    Alarm(alarm.triggerAtMs, intent.getStringExtra("uuid"), intent.component?.className)
}

/**
 * Looked up by tag and id, the uuid and the row id as an Int; a reminder never read back has no id
 * and fails on the !!.
 */
internal fun notificationOf(reminder: Reminder): Notification? =
    shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(reminder.uuid, reminder.id!!.toInt())

internal val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

/** Sends a broadcast as Android does and runs the main looper, where onReceive is called. */
internal fun broadcast(intent: Intent) {
    app.sendBroadcast(intent)
    // Work that onReceive hands to other threads may still be running when this returns; tests
    // wait for its results with waitFor.
    ShadowLooper.idleMainLooper()
}

/** The alarm's broadcast for [reminder], as AlarmManager delivers it to NotificationReceiver. */
internal fun ring(reminder: Reminder) =
    broadcast(Intent(app, NotificationReceiver::class.java).putExtra("uuid", reminder.uuid))

/** The manifest receiver instance Robolectric delivers T's broadcasts to. */
internal inline fun <reified T : BroadcastReceiver> receiver(): T =
    shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<T>().single()
