/*
 * Shows one reminder: the caller passes its UUID as an intent extra, the reminder is looked up in
 * the injected database before any UI is set, and its title is then shown as text.
 */
package com.galravo.easytodo.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.getReminderByUUID
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class ReminderActivity : Hilt_ReminderActivity() {

    companion object {
        /**
         * Intent extra key under which callers pass the reminder's UUID string.
         */
        const val ReminderUUIDKey = "uuid"
    }

    @Inject
    lateinit var database: AppDatabase

    lateinit var reminder: Reminder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks until the lookup finishes so that reminder is assigned before setContent reads
        // it.
        runBlocking {
            loadReminder()
        }
        setContent {
            Text(text = "Displaying reminder for time ${reminder.title}")
        }
    }

    /**
     * Either fills reminder from the database or finishes the activity when the extra is null or
     * empty or when no reminder matches that UUID.
     */
    suspend fun loadReminder() {
        val uuid = intent.getStringExtra(ReminderUUIDKey)
        if (uuid.isNullOrEmpty()) {
            finish()
            return
        }
        val reminder = database.getReminderByUUID(uuid)
        if (reminder == null) {
            finish()
            return
        }
        this.reminder = reminder
    }
}
