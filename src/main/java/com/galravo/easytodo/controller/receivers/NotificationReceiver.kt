/*
 * Broadcast receiver that shows the notification for a reminder. Given a UUID extra, it looks the
 * reminder up on the database's coroutine scope and passes it to ReminderNotifier.
 */
package com.galravo.easytodo.controller.receivers

import android.content.Context
import android.content.Intent
import android.util.Log
import com.galravo.easytodo.controller.ReminderNotifier
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.getReminderByUUID
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationReceiver : Hilt_NotificationReceiver() {

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var notifier: ReminderNotifier

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // If context or intent is null, the call ends silently, with no log entry.
        if (intent != null && context != null) {
            val uuid = intent.getStringExtra(UUIDKey)
            // A missing uuid skips the lookup but still logs "Received null". If the lookup yields
            // no reminder, nothing is shown.
            uuid?.let {
                database.scope.launch {
                    database.getReminderByUUID(uuid)?.let { reminder ->
                        notifier.showReminderNotification(
                            reminder = reminder,
                            database = database
                        )
                    }
                }
            }
            Log.d("TL_NOTI_RECEIVER", "Received $uuid")
        }
    }

    companion object {
        const val UUIDKey = "uuid"
    }

}
