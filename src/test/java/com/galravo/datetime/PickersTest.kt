package com.galravo.datetime

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galravo.datetime.date.DatePicker
import com.galravo.datetime.time.TimePicker
import com.galravo.easytodo.ui.components.reminder.FreshUiDispatcher
import com.galravo.easytodo.ui.components.reminder.dragClock
import com.galravo.easytodo.ui.components.reminder.tapClock
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The picker paths the reminder editor's flow does not take: months paged back and the year list
 * for dates; the hand dragged, the hour face reopened and AM/PM for times.
 */
@RunWith(RobolectricTestRunner::class)
class PickersTest {

    /**
     * Order 0 makes this the outer rule, so the fresh dispatcher is in place before the compose
     * rule starts and is removed after it ends.
     */
    @get:Rule(order = 0)
    val freshUiDispatcher = FreshUiDispatcher()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * JUnit creates a new instance for each test, so each test drives its own activity controller.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        // setup() creates, starts and resumes the activity before the content is set on it.
        activity.setup().get().setContent { MaterialTheme { content() } }
        rule.waitForIdle()
    }

    /** The host goes with the test, so its composition does not run on into the next one. */
    @After
    fun close() {
        activity.pause().stop().destroy()
    }

    /**
     * Builds the month name with only its first letter capitalised, followed by the year; MARCH,
     * for example, becomes "March".
     */
    private fun title(month: LocalDate) =
        "${month.month.name.lowercase().replaceFirstChar { it.uppercase() }} ${month.year}"

    @Test
    fun datePickerPagesMonthsAndJumpsToAYear() {
        var picked: LocalDate? = null
        show { DatePicker(onValueChange = { picked = it }) }
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // Starting from day 1 avoids clamping. Taking one month from the 31st would otherwise land
        // on a shorter month's last day.
        val previous = LocalDate(today.year, today.month, 1).minus(1, DateTimeUnit.MONTH)

        rule.onNodeWithContentDescription("Previous month").performClick()
        // Day 28 exists in every month, so this click works whatever today's date is.
        rule.onNodeWithText("28").performClick()
        assertEquals(LocalDate(previous.year, previous.month, 28), picked)

        // The month title opens the year list; a year picked there shows the same month of it.
        rule.onNodeWithText(title(previous)).performClick()
        rule.onNodeWithText("${previous.year + 3}").performClick()
        val later = previous.plus(3, DateTimeUnit.YEAR)
        rule.onNodeWithText(title(later)).assertExists()
        rule.onNodeWithText("3").performClick()
        assertEquals(LocalDate(later.year, later.month, 3), picked)
    }

    @Test
    fun timePickerTakesTheHourThenTheMinuteByDragOrTap() {
        var time: LocalTime? = null
        show { TimePicker(onTimeChange = { time = it }) }

        // PM is set first, so the hour 9 dragged next reads as 21.
        rule.onNodeWithText("PM").performClick()
        // Dragging the hand to 9 and lifting it there turns the face to the minutes.
        rule.dragClock(0, 9)
        assertEquals(21, time!!.hour)
        // On the minute face the 9 position stands for 45 minutes.
        rule.dragClock(3, 9)
        assertEquals(LocalTime(21, 45), time)

        // The hour in the header brings the hours back; a tap sets them too.
        rule.onNodeWithText("9").performClick()
        // With PM still set, position 3 on the hour face gives 15.
        rule.tapClock(3)
        assertEquals(LocalTime(15, 45), time)
        // Switching to AM turns 15 into 3 and keeps the 45 minutes.
        rule.onNodeWithText("AM").performClick()
        assertEquals(LocalTime(3, 45), time)
    }
}
