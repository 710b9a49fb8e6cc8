/*
 * Checks that a posted reminder notification's tap opens ReminderActivity showing that reminder,
 * using the same database as the main activity. Launching the activity with no uuid extra, or with
 * one matching no reminder, should leave it destroyed.
 */
package com.galravo.easytodo.controller

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.galravo.easytodo.activities.ReminderActivity
import com.galravo.easytodo.app
import com.galravo.easytodo.database.waitFor
import com.galravo.easytodo.notificationOf
import com.galravo.easytodo.ring
import com.galravo.easytodo.saveReminder
import com.galravo.easytodo.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: the reminder screen a notification opens, and how it closes without a reminder. */
@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {

    /**
     * The rule is empty because ActivityScenario launches the activity; the rule only gives access
     * to its compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun notificationOpensTheReminder() {
        val db = startMain().database
        // The reminder is due a minute ago, so ringing it posts its notification straight away.
        val due = db.saveReminder("Call mum", System.currentTimeMillis() - 60_000)
        ring(due)
        waitFor("notification") { notificationOf(due) != null }

        // This clears the start recorded for startMain, so nextStartedActivity returns only the
        // intent the content intent fires.
        shadowOf(app).clearNextStartedActivities()
        notificationOf(due)!!.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        // Launching from the captured intent keeps the extras the notification put on it.
        ActivityScenario.launch<ReminderActivity>(opened).use { scenario ->
            compose.onNodeWithText("Call mum", substring = true).assertIsDisplayed()
            scenario.onActivity { assertSame(db, it.database) }
        }
    }

    @Test
    fun missingOrUnknownUuidCloses() {
        val screen = Intent(app, ReminderActivity::class.java)
        ActivityScenario.launch<ReminderActivity>(screen).use {
            // By the time launch returns the activity has already finished, so it is reported as
            // DESTROYED.
            assertEquals(Lifecycle.State.DESTROYED, it.state)
        }
        // putExtra changes screen itself, so this launch reuses the same intent plus an unknown
        // uuid.
        ActivityScenario.launch<ReminderActivity>(screen.putExtra("uuid", "no-such-reminder")).use {
            assertEquals(Lifecycle.State.DESTROYED, it.state)
        }
    }
}
