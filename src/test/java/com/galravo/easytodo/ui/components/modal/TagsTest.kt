package com.galravo.easytodo.ui.components.modal

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.app
import com.galravo.easytodo.controller.modules.AppDatabaseProvider
import com.galravo.easytodo.controller.modules.AppSettingsProvider
import com.galravo.easytodo.controller.modules.CoroutineScopeProvider
import com.galravo.easytodo.controller.viewmodels.MainViewModel
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.database.getTasks
import com.galravo.easytodo.database.insertTag
import com.galravo.easytodo.database.lists
import com.galravo.easytodo.database.openAppDatabase
import com.galravo.easytodo.database.waitFor
import com.galravo.easytodo.ui.components.main.MainScreenState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 7 from the app's start: tags made, renamed, deleted and attached in the Add Task dialog and
 * the Add Task List dialog, the search chips filtering the Todos and Finished lists, and what the
 * next start loads. "Shared" stands for a tag synced from the cloud: it is stored before the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class TagsTest {

    /**
     * Not a rule on its own; the chain below starts it.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule runs before the Compose rule starts the activity, so "Shared" is stored
     * before the first load.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking {
            openAppDatabase().first.insertTag(Tag(cloudId = "c1", uuid = "shared", title = "Shared", createdDate = 1000))
        }
    }).around(rule)

    @Test
    fun tagsMadeInTheDialogsFilterTheListsAndStay() {
        openAddTask("Milk")
        rule.onNodeWithText("+ Add Tag").performClick()
        createTag("Shop")
        // Kept for its uuid, which later checks compare against.
        val shop = rule.waitFor { storedTags().singleOrNull { it.title == "Shop" } }
        createTag("Temp")
        rule.waitFor { storedTags().singleOrNull { it.title == "Temp" } }
        // The edit button is the child of the tag's row in the tag dialog.
        rule.onNode(editButtonOf("Shop")).performClick()
        rule.onNodeWithText("Edit tag").performTextClearance()
        rule.onNodeWithText("Edit tag").performTextInput("Groceries")
        rule.onNodeWithContentDescription("Update tag").performClick()
        // "Temp" is checked, then deleted: it is no longer among the chosen tags.
        rule.onNode(tagRow("Temp")).performClick()
        rule.onNode(editButtonOf("Temp")).performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        // The rename is stored on the same row; "Temp" never synced, so its row is gone.
        rule.waitFor {
            // Compared by uuid as well as title, so a rename stored as a new row fails.
            storedTags().takeIf { rows -> rows.map { it.uuid to it.title }.toSet() == setOf(shop.uuid to "Groceries", "shared" to "Shared") }
        }
        rule.onNode(tagRow("Groceries")).performClick()
        rule.onNodeWithText("Done").performClick()
        rule.onNodeWithText("Groceries").assertExists()
        rule.onNodeWithText("Temp").assertDoesNotExist()
        saveIn("Personal")
        // With one tag chosen, the task's tagUIDs is that tag's uuid.
        assertEquals(shop.uuid, rule.waitFor { tasks().singleOrNull { it.title == "Milk" } }.tagUIDs)

        // "Bread" carries no tag, so it is what the chip filter should hide.
        openAddTask("Bread")
        saveIn("Personal")
        rule.waitFor { tasks().singleOrNull { it.title == "Bread" } }

        // A new task list gets the tag too.
        openAddTaskList("Errands")
        rule.onNode(tagRow("Groceries")).performClick()
        rule.onNodeWithText("Done").performClick()
        rule.onNodeWithText("Create").performClick()
        // The list is stored carrying the same tag.
        rule.waitFor { runBlocking { rule.activity.database.lists() }.singleOrNull { it.title == "Errands" && it.tagUIDs == shop.uuid } }

        // Searching: the chip row lists every tag; choosing one keeps only the tasks that carry it.
        rule.onNodeWithContentDescription("search").performClick()
        // Every stored tag has a chip, even one no task carries.
        rule.onNodeWithText("Shared").assertExists()
        groceriesChip().performClick()
        rule.waitUntil(10_000) { shown("Milk") && !shown("Bread") }
        rule.onNode(isToggleable() and hasParent(hasText("Milk"))).performClick()
        rule.waitUntil(10_000) { !shown("Milk") }
        // Pressing the chosen chip again drops the filter, so untagged "Bread" shows.
        groceriesChip().performClick()
        rule.waitUntil(10_000) { shown("Bread") }
        rule.onNode(isToggleable() and hasParent(hasText("Bread"))).performClick()
        rule.waitUntil(10_000) { !shown("Bread") }
        // Switching to Finished drops the chip filter, so both finished tasks show.
        rule.onNodeWithText("Finished").performClick()
        rule.waitUntil(10_000) { shown("Milk") && shown("Bread") }
        groceriesChip().performClick()
        rule.waitUntil(10_000) { shown("Milk") && !shown("Bread") }

        val next = nextStart()
        assertEquals(setOf(shop.uuid to "Groceries", "shared" to "Shared"), next.tagsList.map { it.uuid to it.title }.toSet())
        // A task with no tags stores an empty string.
        assertEquals(
            mapOf("Milk" to shop.uuid, "Bread" to ""),
            next.tasks.associate { it.title to it.tagUIDs }
        )
        assertEquals(shop.uuid, next.tasksList.single { it.title == "Errands" }.tagUIDs)
    }

    @Test
    fun syncedTagKeepsItsCloudIdWhenRenamedAndIsOnlyMarkedDeleted() {
        openAddTaskList("Home")
        // Edited from the task list dialog, which shares the tag dialog.
        rule.onNode(editButtonOf("Shared")).performClick()
        rule.onNodeWithText("Edit tag").performTextClearance()
        rule.onNodeWithText("Edit tag").performTextInput("Family")
        rule.onNodeWithContentDescription("Update tag").performClick()
        // A synced tag keeps its cloud id after a rename and is not marked deleted.
        rule.waitFor { storedTags().singleOrNull { it.title == "Family" && it.cloudId == "c1" && !it.deleted } }
        rule.onNode(editButtonOf("Family")).performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        // Deleting a synced tag keeps its row, marked deleted, with uuid, cloud id and title
        // unchanged.
        val row = rule.waitFor { storedTags().singleOrNull { it.deleted } }
        assertEquals(listOf("shared", "c1", "Family"), listOf(row.uuid, row.cloudId, row.title))
        // The deleted row no longer shows in the dialog.
        assertEquals(0, rule.onAllNodes(tagRow("Family")).fetchSemanticsNodes().size)
        // A tag marked deleted is not loaded by the next start.
        assertEquals(emptyList<Tag>(), nextStart().tagsList.toList())
    }

    /**
     * Every stored row, including those marked deleted.
     */
    private fun storedTags() = rule.activity.database.db.tagQueries.getAllTags().executeAsList()

    private fun tasks() = runBlocking { mutableListOf<Task>().also { getTasks(rule.activity.database, it) } }

    /** Waits until [find] gives a value and returns it. */
    private fun <T : Any> androidx.compose.ui.test.junit4.ComposeTestRule.waitFor(find: () -> T?): T {
        // [find] runs again for the return. The value given is from that second call.
        waitUntil(10_000) { find() != null }
        return find()!!
    }

    /** The screen's lists and tags are loaded (the default list is set last). */
    private fun loaded() = ViewModelProvider(rule.activity)[MainViewModel::class.java].state.defaultList != null

    /**
     * Any node with the text counts, row or chip.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The window of the tag dialog, and a tag's row (its title, clickable) and edit button there. */
    private val tagDialog = isRoot() and hasAnyDescendant(hasContentDescription("Create tag"))

    /**
     * Needs the click action, so the text field's own text does not match.
     */
    private fun tagRow(title: String) = hasText(title) and hasClickAction() and hasAnyAncestor(tagDialog)

    private fun editButtonOf(title: String) = hasContentDescription("Edit tag") and hasParent(tagRow(title))

    /** The search row's chip comes before the chips on the task rows. */
    private fun groceriesChip() = rule.onAllNodesWithText("Groceries").onFirst()

    private fun createTag(title: String) {
        // The "Create tag" text field takes the title. The button with that description adds it.
        rule.onNodeWithText("Create tag").performTextInput(title)
        rule.onNodeWithContentDescription("Create tag").performClick()
    }

    /** Once loaded: the add button (the lowest button without a label), then the title. */
    private fun openAddTask(title: String) {
        rule.waitUntil(10_000) { loaded() }
        // Unlike iconOnly, text fields and checkboxes are not excluded. The lowest match must
        // still be the add button.
        val unlabeled = hasClickAction() and SemanticsMatcher("has no label") {
            it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }
        val buttons = rule.onAllNodes(unlabeled).fetchSemanticsNodes()
        rule.onAllNodes(unlabeled)[buttons.indices.maxBy { buttons[it].boundsInRoot.bottom }].performClick()
        rule.onNodeWithText("Title").performTextInput(title)
    }

    private fun saveIn(list: String) {
        rule.onNodeWithText("Select A Task List").performClick()
        // The last node with the title is taken as the menu's entry.
        rule.onAllNodesWithText(list).onLast().performClick()
        rule.onNodeWithText("Create").performClick()
    }

    /** Once loaded, from the app bar's list menu ("All" there is not the drawer's selectable item): Add, title, + Add Tag. */
    private fun openAddTaskList(title: String) {
        rule.waitUntil(10_000) { loaded() }
        rule.onNode(hasText("All") and !isSelectable()).performClick()
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Add Task List").performTextInput(title)
        rule.onNodeWithText("+ Add Tag").performClick()
    }

    /** The state the next start builds (its database and MainViewModel, as Hilt provides them), once loaded. */
    private fun nextStart(): MainScreenState {
        // The same providers the app uses, so the state reads what this test stored.
        val settings = AppSettingsProvider.provideAppSettings(app)
        val database = AppDatabaseProvider.provideAppDatabase(app, CoroutineScopeProvider.provideCoroutineScope(), settings)
        // Returns only once the default list is set, the last thing the load sets.
        return MainViewModel(settings, database).state.also { waitFor("the next start's load") { it.defaultList != null } }
    }
}
