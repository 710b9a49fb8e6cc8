/*
 * Broadcast receiver for the done action on a reminder notification. It reads the reminder UUID
 * from the intent, loads that reminder on the database's coroutine scope, and hands it to
 * ReminderNotifier to be marked done.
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
class DoneReminderActionReceiver : Hilt_DoneReminderActionReceiver() {

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var reminderNotifier: ReminderNotifier

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val uuid = intent.getStringExtra(UUIDKey)
        database.scope.launch {
            // A missing uuid extra or a UUID with no stored reminder throws NullPointerException
            // inside the coroutine, not in onReceive.
            val reminder = database.getReminderByUUID(uuid!!)
            reminderNotifier.markDoneReminderAction(
                reminder = reminder!!,
                database = database
            )
        }
        Log.d("TL_DONE_RECEIVER", "Received Done Action for $uuid")
    }

    companion object {
        /**
         * The sender must put the reminder UUID in the intent under this extra key.
         */
        const val UUIDKey = "uuid"
    }

}
