/*
 * Schedules and posts reminder notifications. One exact alarm points at NotificationReceiver for
 * whichever reminder setupNotifications picks as next, always under the same broadcast request
 * code, so each new schedule replaces the one before it. showReminderNotification posts a
 * notification tagged with the reminder's uuid and id. It carries an activity intent and, for
 * non-repeating reminders, Done and Later actions. The methods that take a database change the
 * reminder's stored state and then call setupNotifications again, so the armed alarm is rebuilt
 * from the updated data.
 */
package com.galravo.easytodo.controller

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.galravo.easytodo.R
import com.galravo.easytodo.activities.ReminderActivity
import com.galravo.easytodo.controller.receivers.DoneReminderActionReceiver
import com.galravo.easytodo.controller.receivers.LaterReminderActionReceiver
import com.galravo.easytodo.controller.receivers.NotificationReceiver
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.getUndeletedReminders
import com.galravo.easytodo.database.updateReminderMarkedDone
import com.galravo.easytodo.database.updateReminderSnooze
import com.galravo.easytodo.ui.components.reminder.ReminderHelper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.max

import kotlinx.datetime.Clock

@Singleton
class ReminderNotifier @Inject constructor(
    @ApplicationContext val context: Context
) {

    private val manager = NotificationManagerCompat.from(context)

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    companion object {

        const val RemindersNotificationChannelID = "reminders"

        /**
         * Shared by every scheduled alarm, so only one reminder alarm can be pending at a time.
         */
        const val RC_NOTIFICATION_RECEIVER = 500

        const val RC_SHOW_REMINDER = 500

        /**
         * Base codes that are offset by a reminder's id, giving each reminder its own action
         * intents.
         */
        const val RC_DONE_REMINDER = 400
        const val RC_LATER_REMINDER = 450
    }

    private fun initNotificationChannel(): NotificationChannelCompat {
        // An existing channel is returned as it is; a new one with high importance is built and
        // registered only when none exists yet.
        var channel = manager.getNotificationChannelCompat(RemindersNotificationChannelID)
        if (channel == null) {
            channel = NotificationChannelCompat.Builder(
                RemindersNotificationChannelID,
                NotificationManagerCompat.IMPORTANCE_HIGH
            ).apply {
                setName("Reminders")
            }.build()
            manager.createNotificationChannel(channel)
        }
        return channel
    }

    fun removeSetupNotifications() {
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // The intent has no extras, but PendingIntent matching ignores extras, so the same
        // receiver class and request code resolve to the alarm set by setupReminderNotification.
        val alarmPending = Intent(context, NotificationReceiver::class.java).let { intent ->
            PendingIntent.getBroadcast(
                context,
                RC_NOTIFICATION_RECEIVER,
                intent,
                pendingIntentFlags
            )
        }
        // Both the PendingIntent and any alarm holding it are cancelled.
        alarmPending.cancel()
        alarmManager.cancel(alarmPending)
    }

    fun setupReminderNotification(reminder: Reminder) {
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        try {
            // FLAG_UPDATE_CURRENT writes this uuid into the existing PendingIntent for the shared
            // request code, replacing whichever reminder was armed before.
            val alarmPending = Intent(context, NotificationReceiver::class.java).apply {
                putExtra("uuid", reminder.uuid)
            }.let { intent ->
                PendingIntent.getBroadcast(
                    context,
                    RC_NOTIFICATION_RECEIVER,
                    intent,
                    pendingIntentFlags
                )
            }
            // RTC_WAKEUP with the exact, idle-allowed variant fires at the wall-clock millisecond
            // returned by ReminderHelper.getNextRingingTime and wakes the device even in Doze.
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                alarmManager,
                AlarmManager.RTC_WAKEUP,
                ReminderHelper.getNextRingingTime(reminder),
                alarmPending
            )
            Log.i(
                "TL_NotificatioonHelper",
                "A Reminder has been scheduled"
            )
        } catch (ex: Exception) {
            // Failures are only logged, and callers get no signal.
            ex.printStackTrace()
            Log.wtf("TL_NotificationHelper", "Reminder Notification Setup Failed", ex)
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun showReminderNotification(reminder: Reminder): Boolean {
        // Without an id there is no notification id or request-code offset, so nothing is posted
        // and false is returned. The same happens when the user has turned notifications off.
        reminder.id ?: return false
        if (!manager.areNotificationsEnabled()) {
            return false
        }
        initNotificationChannel()

        val builder = NotificationCompat.Builder(context, RemindersNotificationChannelID).apply {
            setContentTitle(reminder.title)
            setContentText(reminder.description)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.reminder))
            setSmallIcon(R.drawable.reminder_ring)
            setLights(Color.YELLOW, 1000, 1000)
            setWhen(reminder.time)
            // Ongoing notifications cannot be swiped away by the user.
            if (reminder.isSticky) {
                setOngoing(true)
            }
        }

        // FLAG_ONE_SHOT lets each intent be sent only once.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE

        // For example, id 7 gives request code 507, so each reminder opens ReminderActivity with
        // its own uuid.
        val activityIntent = PendingIntent.getActivity(
            context,
            RC_SHOW_REMINDER + reminder.id!!.toInt(),
            Intent(context, ReminderActivity::class.java).apply {
                putExtra("uuid", reminder.uuid)
            },
            pendingIntentFlags
        )

        // Done and Later are offered only for reminders that do not repeat.
        if (reminder.intervalType == RepeatInterval.None) {

            // Request codes offset by the reminder's id give each posted notification its own
            // PendingIntents; a shared one would keep the extras of the first call.
            val donePending = PendingIntent.getBroadcast(
                context,
                RC_DONE_REMINDER + reminder.id!!.toInt(),
                Intent(context, DoneReminderActionReceiver::class.java).apply {
                    putExtra(
                        "uuid",
                        reminder.uuid
                    )
                },
                pendingIntentFlags
            )
            val laterPending = PendingIntent.getBroadcast(
                context,
                RC_LATER_REMINDER + reminder.id!!.toInt(),
                Intent(context, LaterReminderActionReceiver::class.java).apply {
                    putExtra(
                        "uuid",
                        reminder.uuid
                    )
                },
                pendingIntentFlags
            )

            val doneAction = NotificationCompat.Action(
                R.drawable.check,
                "Done",
                donePending
            )

            val laterAction = NotificationCompat.Action(
                R.drawable.edit,
                "Later",
                laterPending
            )

            builder.addAction(doneAction)
            builder.addAction(laterAction)
        }

        builder.setShowWhen(true)

        builder.setContentIntent(activityIntent)

        val notification = builder.build()
        // The uuid tag together with the id is the pair that removeReminderNotification cancels.
        manager.notify(reminder.uuid, reminder.id!!.toInt(), notification)
        return true
    }

    fun removeReminderNotification(reminder: Reminder) {
        // Requires a non-null id, because !! throws otherwise.
        manager.cancel(reminder.uuid, reminder.id!!.toInt())
    }

    suspend fun setupNotifications(database: AppDatabase) {
        val reminders = mutableListOf<Reminder>()
        // Fills the list in place with every reminder not marked deleted.
        database.getUndeletedReminders(reminders)
        val next = ReminderHelper.getNextReminder(reminders)
        // With no upcoming reminder, any alarm that is still armed is cancelled instead.
        if (next != null) {
            setupReminderNotification(next)
        } else {
            removeSetupNotifications()
        }
    }

    suspend fun showReminderNotification(reminder: Reminder, database: AppDatabase) {
        // The database update below runs whether or not the notification was posted.
        showReminderNotification(reminder)
        // Negative counts are clamped before incrementing, so -1 or 0 store 1 and 3 stores 4.
        // Interval and time stay the same, and the last-fired time becomes now.
        database.updateReminderSnooze(
            reminder.uuid,
            max(0L, reminder.timesFired) + 1,
            reminder.intervalType,
            reminder.time,
            Clock.System.now().toEpochMilliseconds()
        )
        // Rescheduling after the update lets the next reminder be chosen from the new counts.
        setupNotifications(database)
    }

    suspend fun markDoneReminderAction(reminder: Reminder, database: AppDatabase) {
        // Clears the posted notification before the reminder is stored as done.
        removeReminderNotification(reminder)
        database.updateReminderMarkedDone(reminder.uuid, true)
        setupNotifications(database)
    }

    suspend fun laterReminderAction(
        reminder: Reminder,
        database: AppDatabase,
        minutes: Int
    ) {
        removeReminderNotification(reminder)
        // Snoozing resets the count, drops any repeat and sets the time to the given minutes
        // from now, e.g. 10 minutes adds 600000 ms. lastTimeFired is kept as it was.
        database.updateReminderSnooze(
            reminder.uuid,
            0, // updating time fired to zero to restart its repeat mechanism
            RepeatInterval.None, // clearing the repeat interval to happen only once
            Clock.System.now().toEpochMilliseconds() + minutes * 60 * 1000,
            reminder.lastTimeFired
        )
        // Rescheduling here lets setupNotifications see the snoozed time.
        setupNotifications(database)
    }
}
