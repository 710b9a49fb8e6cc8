/*
 * Runs the main screen under Robolectric at 400 by 900 dp and acts as a user through the shared
 * helpers, waiting on the screen rather than sleeping. The first test puts one task in Personal
 * and one in Work, then checks search and the priority chips by which of those two rows are shown.
 * The second makes three tasks with distinct dates and priorities, applies each sort through the
 * sort dialog, and then starts a second MainActivity to read back the sort saved last.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.database.waitFor
import com.galravo.easytodo.ui.model.Sort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 8 and 9 from the app's start: search and the priority filter; each sort order, kept across a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class MainSearchSortTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Waits until each of the two known titles has exactly one row if named and none if not; e.g.
     * shows("Pay rent") needs one Pay rent row and no Book flights row, and other rows are not
     * checked.
     */
    private fun shows(vararg titles: String) = rule.waitUntil(10_000) {
        listOf("Pay rent", "Book flights").all { rule.onAllNodes(row(it)).fetchSemanticsNodes().size == (if (it in titles) 1 else 0) }
    }

    /** The priority filter chip, not a row's priority label. */
    private fun chip(priority: String) = hasText(priority) and !hasAnyAncestor(hasClickAction())

    @Test
    fun searchByTextAndFilterByPriority() {
        rule.newTask("Pay rent", priority = "Urgent", details = "before Friday")
        // From here quick-add goes into Work, and Personal's task is out of view.
        rule.selectFromBar("Work")
        rule.quickAdd("Book flights")
        shows("Book flights")

        // Search spans every list and matches details too, ignoring case and surrounding blanks.
        rule.onNodeWithContentDescription("search").performClick()
        // onNode needs a single match, so the search field must be the only text field in search
        // mode; only the details "before Friday" can match this query.
        rule.onNode(hasSetTextAction()).performTextInput(" FRIDAY ")
        shows("Pay rent")
        rule.onNode(hasSetTextAction()).performTextClearance()
        shows("Pay rent", "Book flights")

        // No priority keeps Book flights, which was quick-added and so has no priority; choosing
        // Urgent then leaves just Pay rent, and choosing Urgent again clears the filter.
        rule.onNode(chip("No priority")).performClick()
        shows("Book flights")
        rule.onNode(chip("Urgent")).performClick()
        shows("Pay rent")
        rule.onNode(chip("Urgent")).performClick()
        shows("Pay rent", "Book flights")

        // Leaving search brings the open list back.
        rule.onNodeWithContentDescription("go back").performClick()
        shows("Book flights")
    }

    @Test
    fun eachSortOrderKeptAcrossRestart() {
        rule.newTask("Banana", priority = "Low")
        rule.quickAdd("Cherry")
        rule.newTask("Apple", priority = "Urgent")
        // Banana edited last.
        rule.onNode(row("Banana")).performClick()
        rule.onNodeWithText("Update").performClick()
        // Update with nothing changed still moves editedDate; waiting for it to pass createdDate
        // makes Banana the latest edit before any sort is tried.
        rule.waitForSaved("Banana") { it.editedDate > it.createdDate }

        // Made Banana, Cherry, Apple in that order with priorities Low, none and Urgent, and
        // Banana edited last. E.g. Priority Ascending gives Cherry (none), Banana (Low), Apple
        // (Urgent). The last entry is the one the restart must load.
        listOf(
            Triple("Created date", "Ascending", "Banana Cherry Apple"),
            Triple("Created date", "Descending", "Apple Cherry Banana"),
            Triple("Last modified", "Ascending", "Cherry Apple Banana"),
            Triple("Last modified", "Descending", "Banana Apple Cherry"),
            Triple("Name", "A to Z", "Apple Banana Cherry"),
            Triple("Priority", "Ascending", "Cherry Banana Apple"),
            Triple("Priority", "Descending", "Apple Banana Cherry"),
            Triple("Name", "Z to A", "Cherry Banana Apple"),
        ).forEach { (by, direction, order) ->
            rule.onNodeWithContentDescription("sort").performClick()
            rule.onNodeWithText(by).performClick()
            rule.onNodeWithText(direction).performClick()
            rule.onNodeWithText("Update").performClick()
            rule.waitUntil(10_000) { rule.shownOrder("Apple", "Banana", "Cherry").joinToString(" ") == order }
        }

        // A new start loads the saved order and offers it in the sort dialog. (Destroyed at the end:
        // a MainActivity left running stalls the Compose tests run after it.)
        val restart = Robolectric.buildActivity(MainActivity::class.java).setup()
        val restarted = restart.get().mainState
        waitFor("tasks loaded") { restarted.tasks.size == 3 }
        assertEquals("Cherry Banana Apple", restarted.tasks.joinToString(" ") { it.title })
        // The cast fails if any other Sort was loaded; isAtoZ false matches Z to A.
        assertFalse((restarted.sort as Sort.NameSort).isAtoZ)
        restart.destroy()
    }
}
