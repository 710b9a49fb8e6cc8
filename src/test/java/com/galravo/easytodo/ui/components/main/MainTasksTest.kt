/*
 * Drives task creation, quick-add, editing, deletion and finishing on the main screen the way a
 * user would, then checks both the rows shown and what was stored, through the shared helpers
 * savedTasks, savedLists and waitForSaved. Stored data is polled rather than read once. The
 * reminder tests read the stored reminder to learn its time, format it as the row shows it, and
 * use nextAlarm to follow the scheduled alarm.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.database.getReminderByUUID
import com.galravo.easytodo.nextAlarm
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 2 to 5 from the app's start: tasks created, quick-added, edited, deleted, finished and unfinished. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class MainTasksTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun createTaskInDialog() {
        rule.newTask("Buy milk", priority = "High", details = "Two litres")
        val task = rule.waitForSaved("Buy milk")
        val personal = rule.savedLists().single { it.title == "Personal" }
        // One list of fields shows every mismatch in a single failure; a task made in the dialog
        // starts unfinished and without a reminder.
        assertEquals(
            listOf("Two litres", personal.uuid, TaskPriority.High, false, null),
            with(task) { listOf(details, listUUID, priority, finished, reminderUUID) }
        )
        // The card node carries both the title and its list's name, with the priority label inside
        // it.
        rule.onNode(row("Buy milk") and hasText("Personal") and hasAnyDescendant(hasText("High"))).assertExists()
    }

    /** An empty title and a missing list are each refused with their message; the dialog stays and saves nothing. */
    @Test
    fun emptyTitleAndNoListAreRefused() {
        rule.openAddTask()
        // Create with nothing filled shows both messages at once.
        rule.onNodeWithText("Create").performClick()
        rule.onNodeWithText("Title cannot be empty").assertExists()
        rule.onNodeWithText("Task List cannot be empty").assertExists()

        rule.onNodeWithText("Title").performTextInput("Buy milk")
        rule.onNodeWithText("Create").performClick()
        rule.onNodeWithText("Title cannot be empty").assertDoesNotExist()
        rule.onNodeWithText("Task List cannot be empty").assertExists()

        // Picking a list clears its message at once; a cleared title is refused again.
        rule.pickList("Personal")
        rule.onNodeWithText("Task List cannot be empty").assertDoesNotExist()
        rule.onNode(hasText("Buy milk") and hasSetTextAction()).performTextClearance()
        // Clearing the title brings its message back on the next Create while the list stays
        // picked.
        rule.onNodeWithText("Create").performClick()
        rule.onNodeWithText("Title cannot be empty").assertExists()
        // Lets pending work finish before checking that nothing was stored or added to the
        // screen's tasks.
        rule.waitForIdle()
        assertEquals(emptyList<Any>(), rule.savedTasks())
        assertTrue(rule.activity.mainState.tasks.isEmpty())
    }

    /** Quick-add puts the title into the default list, and into the list opened from the app bar. */
    @Test
    fun quickAddIntoOpenList() {
        rule.quickAdd("Call Bob")
        // The field shows its Add Task placeholder again, so it was emptied after adding.
        rule.onNode(quickAddField).assert(hasText("Add Task"))
        rule.selectFromBar("Work")
        rule.quickAdd("Send report")
        // Call Bob is in Personal, so it is hidden once Work is open.
        rule.onNode(row("Call Bob")).assertDoesNotExist()
        val lists = rule.savedLists().associate { it.title to it.uuid }
        assertEquals(lists["Personal"], rule.waitForSaved("Call Bob").listUUID)
        assertEquals(lists["Work"], rule.waitForSaved("Send report").listUUID)
    }

    /** A tapped row opens for update; delete removes the task, its reminder and the reminder's alarm. */
    @Test
    fun editThenDeleteTaskWithReminder() {
        rule.openAddTask()
        rule.onNodeWithText("Title").performTextInput("Dentist")
        // Before a list is picked, the bell is the dialog's only icon-only button; pressing it
        // gives the task a reminder.
        rule.onNode(iconOnly and inDialog).performClick() // the reminder bell
        rule.pickList("Personal")
        rule.onNodeWithText("Create").performClick()
        val task = rule.waitForSaved("Dentist") { it.reminderUUID != null }
        val reminder = rule.activity.database.getReminderByUUID(task.reminderUUID!!)!!
        // The row shows the reminder time in this pattern, in the default locale; matching that
        // text finds the reminder chip.
        val shown = SimpleDateFormat("dd MMM h:mm a").format(reminder.time)
        rule.waitForNode(row("Dentist") and hasAnyDescendant(hasClickAction() and hasText(shown))).performClick()

        rule.onNode(hasText("Dentist") and hasSetTextAction()).performTextReplacement("Dentist at 9")
        rule.onNodeWithText("Update").performClick()
        val edited = rule.waitForSaved("Dentist at 9")
        // The edit keeps uuid, reminder and created date, only editedDate grows, and the
        // reminder's alarm is still the next one.
        assertEquals(listOf(task.uuid, task.reminderUUID, task.createdDate), with(edited) { listOf(uuid, reminderUUID, createdDate) })
        assertTrue(edited.editedDate > task.editedDate)
        assertEquals(reminder.uuid, nextAlarm()?.uuid)

        rule.waitForNode(row("Dentist at 9") and hasAnyDescendant(hasText(shown))).performClick()
        val buttons = rule.onAllNodes(iconOnly and inDialog).fetchSemanticsNodes()
        // Delete is the lowest icon-only button in the dialog, below the bell.
        rule.onAllNodes(iconOnly and inDialog)[buttons.indices.maxBy { buttons[it].boundsInRoot.bottom }].performClick()
        rule.waitGone(row("Dentist at 9"))
        // The task and its reminder must both leave the database, and then no alarm may remain.
        rule.waitUntil(10_000) { rule.savedTasks().isEmpty() && rule.activity.database.getReminderByUUID(reminder.uuid) == null }
        rule.waitUntil(10_000) { nextAlarm() == null }
    }

    /** A checked task leaves Todos for the Finished tab; unchecked there, it returns. */
    @Test
    fun finishAndUnfinishWithFinishedTab() {
        rule.quickAdd("Water plants")
        rule.onNode(checkboxOf("Water plants")).performClick()
        rule.waitGone(row("Water plants"))
        rule.waitForSaved("Water plants") { it.finished }
        // A finished task with a reminder above it: once it leaves, its row's place goes to
        // "Water plants", which shows no reminder.
        rule.openAddTask()
        rule.onNodeWithText("Title").performTextInput("Dentist")
        rule.onNode(iconOnly and inDialog).performClick()
        rule.pickList("Personal")
        rule.onNodeWithText("Create").performClick()
        val reminder = rule.activity.database.getReminderByUUID(rule.waitForSaved("Dentist") { it.reminderUUID != null }.reminderUUID!!)!!
        val chip = hasClickAction() and hasText(SimpleDateFormat("dd MMM h:mm a").format(reminder.time))
        rule.waitForNode(checkboxOf("Dentist")).performClick()
        rule.waitForSaved("Dentist") { it.finished }

        rule.onNodeWithText("Finished").performClick()
        rule.waitForNode(row("Dentist") and hasAnyDescendant(chip))
        rule.onNode(checkboxOf("Dentist")).performClick()
        rule.waitGone(row("Dentist"))
        // Once Dentist leaves, Water plants takes its place and must not show Dentist's chip.
        rule.onNode(row("Water plants") and hasAnyDescendant(chip)).assertDoesNotExist()
        rule.waitForNode(checkboxOf("Water plants")).assert(isOn()).performClick()
        rule.waitGone(row("Water plants"))
        rule.waitForSaved("Water plants") { !it.finished }

        rule.onNodeWithText("Todos").performClick()
        rule.waitForNode(row("Water plants"))
    }
}
