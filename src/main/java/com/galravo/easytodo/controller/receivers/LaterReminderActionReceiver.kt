/*
 * Broadcast receiver for the later action on a reminder notification. It loads the reminder named
 * by the UUID extra and asks ReminderNotifier to postpone it by 20 minutes, all on the database's
 * coroutine scope.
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
class LaterReminderActionReceiver : Hilt_LaterReminderActionReceiver() {

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var reminderNotifier: ReminderNotifier

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val uuid = intent.getStringExtra(UUIDKey)
        database.scope.launch {
            // Because of the !! operators, a missing extra or an unknown UUID throws inside the
            // launched coroutine.
            val reminder = database.getReminderByUUID(uuid!!)
            reminderNotifier.laterReminderAction(
                reminder = reminder!!,
                database = database,
                minutes = 20,
            )
        }
        Log.d("TL_LATER_RECEIVER", "Received Later Action For $uuid")
    }

    companion object {
        const val UUIDKey = "uuid"
    }

}
