/*
 * Broadcast receiver that reschedules reminder notifications from the database on every broadcast
 * it receives, without checking the intent's action.
 */
package com.galravo.easytodo.controller.receivers

import android.content.Context
import android.content.Intent
import android.util.Log
import com.galravo.easytodo.controller.ReminderNotifier
import com.galravo.easytodo.database.AppDatabase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var reminderNotifier: ReminderNotifier

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base class injects database and reminderNotifier inside
        // super.onReceive, so this call must come before either is used.
        super.onReceive(context, intent)
        // This launch does not block, so onReceive logs and returns before the scheduling has
        // finished.
        database.scope.launch {
            reminderNotifier.setupNotifications(database = database)
        }
        Log.d("TL_BOOT_RECEIVER", "Received Boot,Dispatching Reminders")
    }

}
