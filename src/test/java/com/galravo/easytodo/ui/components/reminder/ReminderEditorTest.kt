/*
 * Drives the running app through the Add Task dialog with Compose test rules to set a reminder,
 * then checks the result in three places: the database row, the text on the task's row and the
 * alarm reported by nextAlarm. Each test first waits for the main screen to load its lists, opens
 * the dialog from the bottom-right button and presses the bell (newTaskWithReminder). It then
 * picks through the date and time menus (pickDate, pickTime) and saves with create. Buttons
 * without labels are found by the semantics matchers declared below, so the tests do not rely on
 * test tags. Polling helpers at the end wait up to 10 seconds for database rows or text to appear.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.galravo.easytodo.Alarm
import androidx.lifecycle.ViewModelProvider
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.controller.viewmodels.MainViewModel
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.database.getReminderByUUID
import com.galravo.easytodo.database.getTasks
import com.galravo.easytodo.nextAlarm
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.todayIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 10 from the app's start: a reminder set on a task through the Add Task dialog's date, time
 * and repeat menus and their pickers is stored, shown on the task's row and scheduled as the alarm.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1400dp")
class ReminderEditorTest {

    /**
     * Order 0 makes this the outer rule, so the UI dispatcher is pointed at this test's
     * Choreographer and looper before the activity is launched by the order 1 rule.
     */
    @get:Rule(order = 0)
    val freshUiDispatcher = FreshUiDispatcher()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Both are getters, so they are re-read on every use and follow the system default zone, which
     * is also the zone millis converts in.
     */
    private val zone get() = TimeZone.currentSystemDefault()
    private val today get() = Clock.System.todayIn(zone)

    @Test
    fun weeklyReminderOnTwoDaysUntilADate() {
        // First day of next month, which is where one press of "Next month" leaves the picker;
        // untilMonth is the month after that.
        val month = LocalDate(today.year, today.month, 1).plus(1, DateTimeUnit.MONTH)
        val untilMonth = month.plus(1, DateTimeUnit.MONTH)
        // Two days ahead is never today's weekday, so tapping it adds a second day rather than
        // toggling today's off.
        val otherDay = today.plus(2, DateTimeUnit.DAY).dayOfWeek
        newTaskWithReminder("Water plants")

        // One "Next month" press and "20" selects the 20th of month, the date asserted below.
        pickDate { rule.onNodeWithContentDescription("Next month").performClick(); rule.onNodeWithText("20").performClick() }
        // Hour face 3 with PM gives 15, then 6 on the minute face is 30, so the button reads
        // 15:30.
        pickTime { rule.onNodeWithText("PM").performClick(); rule.tapClock(3); rule.tapClock(6) }
        rule.onNodeWithText("15:30").assertExists()

        rule.onNodeWithText("None").performClick()
        rule.onNodeWithText("Weekly").performClick()
        rule.onNodeWithText("Week").performClick()
        rule.onNodeWithText("Custom").performClick()
        rule.onNodeWithText("Repeats Weekly").assertExists()
        // Builds the short day label from the enum name, e.g. WEDNESDAY becomes "Wed".
        rule.onNodeWithText(otherDay.name.take(3).lowercase().replaceFirstChar { it.uppercase() }).performClick()
        rule.onNodeWithText("Forever").performClick()
        rule.onNodeWithText("Until date").performClick()
        // Two presses reach untilMonth, so "25" selects the 25th of the month after the reminder's
        // month.
        repeat(2) { rule.onNodeWithContentDescription("Next month").performClick() }
        rule.onNodeWithText("25").performClick()
        rule.onNodeWithText("Confirm").performClick()
        val until = LocalDate(untilMonth.year, untilMonth.month, 25)
        // The end date is stored as midnight, and the summary shows it as two-digit day and short
        // month.
        rule.onNodeWithText("Repeats until " + format(until.atTime(0), "dd MMM")).assertExists()
        rule.onNodeWithText("Done").performClick()
        create()

        // Waits for the row to be saved with its reminder link, since creation finishes after the
        // dialog closes.
        val task = rule.waitForTask("Water plants") { it.reminderUUID != null }
        val reminder = rule.activity.database.getReminderByUUID(task.reminderUUID!!)!!
        val time = LocalDate(month.year, month.month, 20).atTime(15, 30)
        // Comparing whole lists reports every mismatched field in one failure. The expected
        // weekdays are today's and the tapped one, so today's weekday counts as already chosen.
        assertEquals(
            listOf("Water plants", time.millis, RepeatInterval.Week, 1L, setOf(today.dayOfWeek, otherDay), false,
                until.atTime(0).millis, null),
            with(reminder) {
                // firingWeekDays is stored as comma-separated lowercase names; uppercasing each
                // one lets DayOfWeek.valueOf parse it, and the set ignores order.
                listOf(title, this.time, intervalType, intervalNumber,
                    firingWeekDays.split(",").map { DayOfWeek.valueOf(it.uppercase()) }.toSet(), isForever,
                    untilDate, untilEvents)
            }
        )
        // The row shows the time as e.g. "20 Mar 3:30 PM"; the test waits because the list updates
        // asynchronously.
        rule.waitForText(format(time, "dd MMM h:mm a"))
        // A repeating reminder whose first ring is still ahead is scheduled at its own time, with
        // its uuid.
        assertEquals(Alarm(time.millis, reminder.uuid), nextAlarm())
    }

    @Test
    fun oneOffReminderEditedAndDeleted() {
        // "Tomorrow" in the date menu is expected to resolve to this date in the system zone.
        val tomorrow = today.plus(1, DateTimeUnit.DAY)
        newTaskWithReminder("Call mom")
        // The date menu offers preset choices directly, so the picker is not opened here.
        rule.onNode(dateButton).performClick()
        rule.onNodeWithText("Tomorrow").performClick()
        pickTime { rule.onNodeWithText("AM").performClick(); rule.tapClock(9); rule.tapClock(0) }
        create()

        val task = rule.waitForTask("Call mom") { it.reminderUUID != null }
        val morning = tomorrow.atTime(9, 0)
        val reminder = rule.activity.database.getReminderByUUID(task.reminderUUID!!)!!
        // A reminder that does not repeat is stored as forever, with no end date and no event
        // count.
        assertEquals(
            listOf("Call mom", morning.millis, RepeatInterval.None, true, null, null),
            with(reminder) { listOf(title, time, intervalType, isForever, untilDate, untilEvents) }
        )
        // Clicking the row's time reopens the reminder editor for the edit below.
        rule.waitForText(format(morning, "dd MMM h:mm a")).performClick()
        assertEquals(Alarm(morning.millis, reminder.uuid), nextAlarm())

        // Editing: the row is updated in place and the alarm moves with it.
        pickTime { rule.onNodeWithText("PM").performClick(); rule.tapClock(3); rule.tapClock(6) }
        // Update keeps the same uuid, so the row is looked up again by reminder.uuid.
        rule.onNodeWithText("Update").performClick()
        val afternoon = tomorrow.atTime(15, 30)
        // Polls until the stored time changes, because the write happens after the click returns.
        rule.waitUntil(10_000) { rule.activity.database.getReminderByUUID(reminder.uuid)?.time == afternoon.millis }
        rule.waitForText(format(afternoon, "dd MMM h:mm a")).performClick()
        assertEquals(Alarm(afternoon.millis, reminder.uuid), nextAlarm())

        // Deleting: the row goes, no alarm is left and the task no longer points at it.
        rule.onAllNodes(unlabeled and inDialog).onFirst().performClick()
        // After delete is pressed, Update saves the removal.
        rule.onNodeWithText("Update").performClick()
        // Both conditions are polled together: the row and the alarm go away asynchronously.
        rule.waitUntil(10_000) { rule.activity.database.getReminderByUUID(reminder.uuid) == null && nextAlarm() == null }
        rule.waitForTask("Call mom") { it.reminderUUID == null }
        // fetchSemanticsNodes is used instead of assertDoesNotExist so that a count of zero can be
        // asserted directly.
        assertEquals(0, rule.onAllNodesWithText(format(afternoon, "dd MMM h:mm a")).fetchSemanticsNodes().size)
    }

    /**
     * Minute defaults to 0, so atTime(0) is midnight, the form used for until dates.
     */
    private fun LocalDate.atTime(hour: Int, minute: Int = 0) = LocalDateTime(year, month, dayOfMonth, hour, minute)

    /**
     * Converts in the system zone, the same zone the expectations for today and tomorrow are built
     * in.
     */
    private val LocalDateTime.millis get() = toInstant(zone).toEpochMilliseconds()

    /**
     * Uses java.time formatting with the default locale, so month names and AM/PM follow that
     * locale.
     */
    private fun format(time: LocalDateTime, pattern: String) =
        time.toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(pattern))

    /** Buttons showing only an icon with no description: the FAB, the reminder bell and delete. */
    private val unlabeled = hasClickAction() and SemanticsMatcher("has no text or description") {
        // EditableText is checked separately so that an empty text field is not taken for an icon
        // button.
        it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.EditableText) == null
    }

    /**
     * Dialogs have their own root; a node belongs to the dialog when its root also holds a
     * "Cancel" text.
     */
    private val inDialog = hasAnyAncestor(isRoot() and hasAnyDescendant(hasText("Cancel")))

    /**
     * Regex.matches needs the whole text to match, e.g. "05 Mar", so longer labels that only
     * contain a date are skipped.
     */
    private val dateButton = inDialog and SemanticsMatcher("shows a date") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("\\d\\d \\w+").matches(it.text) } == true
    }

    /**
     * Matches a whole time text such as "9:00" or "15:30".
     */
    private val timeButton = inDialog and SemanticsMatcher("shows a time") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("\\d+:\\d\\d").matches(it.text) } == true
    }

    /** Opens Add Task from the FAB once the main screen has loaded the lists, types the title, presses the bell. */
    private fun newTaskWithReminder(title: String) {
        // The view model's state is polled directly, because the FAB is usable only after
        // tasksList has loaded.
        val screen = ViewModelProvider(rule.activity)[MainViewModel::class.java].state
        rule.waitUntil(10_000) { screen.tasksList.isNotEmpty() }
        val buttons = rule.onAllNodes(unlabeled).fetchSemanticsNodes()
        // Chooses the unlabeled button whose right plus bottom edge is largest, i.e. the one
        // nearest the bottom-right corner, which is where the FAB sits.
        rule.onAllNodes(unlabeled)[buttons.indices.maxBy { buttons[it].boundsInRoot.run { right + bottom } }].performClick()
        rule.onNodeWithText("Title").performTextInput(title)
        // onNode requires exactly one match, so the dialog must contain a single unlabeled button,
        // the bell.
        rule.onNode(unlabeled and inDialog).performClick()
    }

    /**
     * Opens the date menu, chooses "Pick date", runs the picks and confirms with "Set"; pickTime
     * follows the same order.
     */
    private fun pickDate(pick: () -> Unit) {
        rule.onNode(dateButton).performClick()
        rule.onNodeWithText("Pick date").performClick()
        pick()
        rule.onNodeWithText("Set").performClick()
    }

    private fun pickTime(pick: () -> Unit) {
        rule.onNode(timeButton).performClick()
        rule.onNodeWithText("Pick time").performClick()
        pick()
        rule.onNodeWithText("Set").performClick()
    }

    private fun create() {
        // "Personal" can match more than one node, so the last one is clicked.
        rule.onNodeWithText("Select A Task List").performClick()
        rule.onAllNodesWithText("Personal").onLast().performClick()
        rule.onNodeWithText("Create").performClick()
    }
}

/**
 * Polls the database rather than the UI, for the first task with this title that meets condition.
 */
private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, MainActivity>.waitForTask(
    title: String,
    condition: (Task) -> Boolean,
): Task {
    // getTasks fills the list it is given; runBlocking lets it be called from the polling lambda.
    fun find() = runBlocking { mutableListOf<Task>().also { getTasks(activity.database, it) } }
        .firstOrNull { it.title == title && condition(it) }
    // waitUntil throws once 10 seconds pass without a match, which fails the test.
    waitUntil(10_000) { find() != null }
    // Reads again to return the task; the wait above has just found it.
    return find()!!
}

/**
 * Waits until at least one node shows text, then returns the first one for clicking.
 */
private fun androidx.compose.ui.test.junit4.ComposeTestRule.waitForText(text: String) =
    also { waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() } }
        .onAllNodesWithText(text).onFirst()
