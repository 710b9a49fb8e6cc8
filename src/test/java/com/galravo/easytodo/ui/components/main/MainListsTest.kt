package com.galravo.easytodo.ui.components.main

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.galravo.easytodo.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 6 from the app's start (task lists from the app bar menu, the drawer and the lists dialog) and About. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class MainListsTest {

    /**
     * The rule launches MainActivity before each test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Sorted, so the check does not depend on the order lists come back in.
     */
    private fun savedTitles() = rule.savedLists().map { it.title }.sorted()

    /** The menu's Add creates a list; picking it shows only its tasks, and All every list's. */
    @Test
    fun listsFromAppBarMenu() {
        // A quick-added task goes to the default list, Personal, as the All view below shows.
        rule.quickAdd("Call Bob")
        rule.barSelector().assert(hasText("All")).performClick()
        rule.onNode(hasText("Add") and inMenu).performClick()
        rule.onNodeWithText("Add Task List").performTextInput("Groceries")
        rule.onNodeWithText("Create").performClick()
        // Saving runs off the main thread, so poll for up to 10 s.
        rule.waitUntil(10_000) { savedTitles() == listOf("Groceries", "Personal", "Work") }

        rule.selectFromBar("Groceries")
        rule.barSelector().assert(hasText("Groceries"))
        // Call Bob is in Personal, so picking Groceries hides it.
        rule.waitGone(row("Call Bob"))
        // Added while Groceries is selected, so it lands in Groceries.
        rule.quickAdd("Eggs")

        rule.selectFromBar("All")
        // In All each row shows the name of its list.
        rule.waitForNode(row("Call Bob") and hasText("Personal"))
        rule.onNode(row("Eggs") and hasText("Groceries")).assertExists()
    }

    /** A drawer entry opens its list and its edit icon renames it; the drawer's All shows every list. */
    @Test
    fun listsFromDrawer() {
        rule.quickAdd("Call Bob")
        rule.openDrawer()
        rule.onNode(drawerItem("Work")).performClick()
        rule.barSelector().assert(hasText("Work"))
        rule.waitGone(row("Call Bob"))

        rule.openDrawer()
        // The entry's edit control is the icon-only node inside it.
        rule.onNode(iconOnly and hasAnyAncestor(drawerItem("Work"))).performClick()
        rule.onNode(hasText("Work") and hasSetTextAction()).performTextReplacement("Office")
        rule.onNodeWithText("Update").performClick()
        // Renaming replaces the title; no list is added.
        rule.waitUntil(10_000) { savedTitles() == listOf("Office", "Personal") }
        rule.waitForNode(drawerItem("Office"))
        rule.onNode(drawerItem("All")).performClick()
        rule.barSelector().assert(hasText("All"))
        rule.waitForNode(row("Call Bob"))
    }

    /** The lists dialog, opened from the drawer, selects a list and deletes one. */
    @Test
    fun listsDialog() {
        rule.waitForNode(quickAddField)
        rule.openDrawer()
        rule.onNode(drawerItem("Lists")).performClick()
        rule.besides("Personal", isSelectable()).performClick()
        // Personal is selected first, so the delete removes a list that is not the selected one.
        rule.besides("Work", hasContentDescription("Delete List")).performClick()
        rule.waitGone(hasText("Work") and inDialog)
        rule.waitUntil(10_000) { savedTitles() == listOf("Personal") }
        // Its add and edit buttons open the list form, new or filled with the list.
        rule.onNode(hasText("Add Task List") and hasClickAction()).performClick()
        rule.onNodeWithText("Create").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        rule.besides("Personal", hasContentDescription("Edit List")).performClick()
        rule.onNode(hasText("Personal") and hasSetTextAction()).assertExists()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Done").performClick()
        rule.barSelector().assert(hasText("Personal"))
        // The in-memory lists follow the deletion as well as the saved ones.
        assertEquals(listOf("Personal"), rule.activity.mainState.tasksList.map { it.title })
    }

    /** Job 14: About opens from the drawer and its buttons open the download pages. */
    @Test
    fun aboutFromDrawer() {
        rule.waitForNode(quickAddField)
        rule.openDrawer()
        rule.onNode(drawerItem("About")).performClick()
        rule.onNode(hasText("Platforms", substring = true) and inDialog).assertExists()
        rule.onNodeWithText("Web").performClick()
        // Robolectric records the started intent without opening it, so its data is checked.
        assertEquals("https://todo-app.example/easyToDo-web", shadowOf(rule.activity).nextStartedActivity?.dataString)
    }
}
