package com.galravo.easytodo.ui.components.main

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.controller.viewmodels.MainViewModel
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.database.getTasks
import com.galravo.easytodo.database.lists
import kotlinx.coroutines.runBlocking

/** Shared by the main screen tests: its nodes as a user finds them, and what the app saved. */

internal typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** The main screen's state, held by MainActivity's view model. */
internal val MainActivity.mainState: DatabaseMainScreenState
    get() = ViewModelProvider(this)[MainViewModel::class.java].state

/**
 * Menu entries sit in a popup, so this tells a menu's entry from the same text shown elsewhere,
 * such as the selector's label.
 */
internal val inMenu = hasAnyAncestor(isPopup())
/**
 * Dialog content sits under a dialog node; negated, it keeps a match to the screen behind the
 * dialog.
 */
internal val inDialog = hasAnyAncestor(isDialog())

/** A task's row: its card, which holds the finish checkbox. */
internal fun row(title: String) = hasText(title) and hasAnyDescendant(isToggleable())

/**
 * The toggleable inside that title's card. onNode fails if two rows share the title.
 */
internal fun checkboxOf(title: String) = isToggleable() and hasAnyAncestor(row(title))

/**
 * Only the drawer's entries are selectable, so the app bar's label with the same title is left
 * out.
 */
internal fun drawerItem(title: String) = hasText(title) and isSelectable()

/** Buttons showing only an icon with no description: the add button, quick-add, edit list, delete task. */
internal val iconOnly = hasClickAction() and SemanticsMatcher("shows no text") {
    // Text fields and checkboxes can also be clickable with no text of their own, so both are
    // excluded.
    it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
        it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
        SemanticsProperties.EditableText !in it.config && SemanticsProperties.ToggleableState !in it.config
}

/** The quick-add field (the only text field of the Todos list outside search). */
internal val quickAddField = hasSetTextAction() and !inDialog

/**
 * Returns the first match once at least one exists. waitUntil throws after 10 s with none.
 */
internal fun MainRule.waitForNode(matcher: SemanticsMatcher): SemanticsNodeInteraction {
    waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    return onAllNodes(matcher).onFirst()
}

/**
 * Waits until nothing matches, so an exit animation or a late recomposition still counts as gone.
 */
internal fun MainRule.waitGone(matcher: SemanticsMatcher) =
    waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

/**
 * Reads the database, not the screen state, so this shows what was stored.
 */
internal fun MainRule.savedTasks(): List<Task> =
    runBlocking { mutableListOf<Task>().also { getTasks(activity.database, it) } }

internal fun MainRule.savedLists(): List<TaskList> = runBlocking { activity.database.lists() }

/**
 * Polls the database for up to 10 s, then reads it again to return the first task with that title
 * that meets [condition].
 */
internal fun MainRule.waitForSaved(title: String, condition: (Task) -> Boolean = { true }): Task {
    waitUntil(10_000) { savedTasks().any { it.title == title && condition(it) } }
    return savedTasks().first { it.title == title && condition(it) }
}

/** The icon-only button lowest or highest on the main screen (the add button, the quick-add one). */
private fun MainRule.iconButton(lowest: Boolean): SemanticsNodeInteraction {
    // A node placed left of the screen's edge is laid out but not visible, so it is dropped before
    // picking by height.
    val nodes = onAllNodes(iconOnly and !inDialog).fetchSemanticsNodes()
    // maxBy and minBy throw if no node is on screen. The index is reused below, so the tree must
    // not change between the two queries.
    val index = nodes.indices.filter { nodes[it].boundsInRoot.left >= 0 }.let { onScreen ->
        if (lowest) onScreen.maxBy { nodes[it].boundsInRoot.bottom } else onScreen.minBy { nodes[it].boundsInRoot.top }
    }
    return onAllNodes(iconOnly and !inDialog)[index]
}

/** Waits for the start (the default list loaded, so quick-add shows), then presses the add button. */
internal fun MainRule.openAddTask() {
    // The quick-add field appears only once the default list has loaded. Pressing earlier could
    // hit a screen still loading.
    waitForNode(quickAddField)
    iconButton(lowest = true).performClick()
}

internal fun MainRule.quickAdd(title: String) {
    // The typed title goes into the quick-add field, and the topmost icon-only button sends it.
    waitForNode(quickAddField).performTextInput(title)
    iconButton(lowest = false).performClick()
    // Returns only once the new row is composed, so callers can find it at once.
    waitForNode(row(title))
}

internal fun MainRule.pickList(title: String) {
    onNodeWithText("Select A Task List").performClick()
    // The menu's entry, not the selector or a row that shows the same list name.
    onNode(hasText(title) and inMenu).performClick()
}

/** Creates a task in the Personal list through the Add Task dialog. */
internal fun MainRule.newTask(title: String, priority: String? = null, details: String = "") {
    openAddTask()
    onNodeWithText("Title").performTextInput(title)
    // An empty [details] leaves the field untouched.
    if (details.isNotEmpty()) onNodeWithText("Details").performTextInput(details)
    pickList("Personal")
    if (priority != null) {
        // "No priority" is what the priority selector shows before a choice. Pressing it opens its
        // menu.
        onNodeWithText("No priority").performClick()
        onNode(hasText(priority) and inMenu).performClick()
    }
    onNodeWithText("Create").performClick()
    waitForNode(row(title))
}

/** The app bar's list selector: the topmost clickable text of the main screen. */
internal fun MainRule.barSelector(): SemanticsNodeInteraction {
    // Drawer entries (selectable), menus and dialogs are left out, so the topmost remaining
    // clickable text is the bar's selector.
    val matcher = hasClickAction() and !isSelectable() and !inMenu and !inDialog and
        SemanticsMatcher("shows text") { SemanticsProperties.Text in it.config }
    val nodes = onAllNodes(matcher).fetchSemanticsNodes()
    return onAllNodes(matcher)[nodes.indices.minBy { nodes[it].boundsInRoot.top }]
}

internal fun MainRule.selectFromBar(title: String) {
    barSelector().performClick()
    onNode(hasText(title) and inMenu).performClick()
}

/** Opens the drawer and waits until it has settled open (its entries are on screen only then). */
internal fun MainRule.openDrawer() {
    onNodeWithContentDescription("menu").performClick()
    // Fails if the state has no drawer state yet. Clicking an entry mid-animation can miss it.
    waitUntil(10_000) { activity.mainState.drawerState!!.run { isOpen && !isAnimationRunning } }
}

/** The node matching [what] on the line of [text] in a dialog (a row of the lists dialog). */
internal fun MainRule.besides(text: String, what: SemanticsMatcher): SemanticsNodeInteraction {
    // The row's vertical span. A node counts as on that line when its centre's y lies within it.
    val line = onNode(hasText(text) and inDialog).fetchSemanticsNode().boundsInRoot
    // filterToOne fails unless exactly one dialog node matching [what] lies on the line.
    return onAllNodes(what and inDialog)
        .filterToOne(SemanticsMatcher("on the line of $text") { it.boundsInRoot.center.y in line.top..line.bottom })
}

/** The titles of the shown rows, top to bottom. */
internal fun MainRule.shownOrder(vararg titles: String) =
    titles.sortedBy { onNode(row(it)).fetchSemanticsNode().boundsInRoot.top }
