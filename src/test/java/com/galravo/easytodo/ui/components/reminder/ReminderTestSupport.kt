package com.galravo.easytodo.ui.components.reminder

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import org.junit.rules.ExternalResource
import org.robolectric.util.ReflectionHelpers

/** Shared by the reminder editor and picker tests. */

/**
 * Compose keeps one AndroidUiDispatcher for the whole run, holding the first test's Choreographer
 * and its "dispatch posted" flags; Robolectric clears the main looper and Choreographer between
 * tests, so a dispatch posted at the end of one test is lost, the flags stay set and the queued
 * work (Compose's snapshot apply loop) never runs: the next test never gets idle
 * (robolectric/robolectric#7055, #9043). Before each test this points the dispatcher at the current
 * Choreographer and looper and posts its queue again.
 */
class FreshUiDispatcher : ExternalResource() {
    override fun before() {
        // The Main context's interceptor is the one dispatcher instance shared across tests.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // These fields are private and set by name, so the names must match Compose's own fields.
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher, "handler", Handler.createAsync(Looper.getMainLooper()))
        // Cleared so the next dispatch posts again instead of assuming a post is already pending.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        // An empty dispatch posts a fresh trampoline, which also runs the work left queued.
        dispatcher.dispatch(EmptyCoroutineContext) {}
    }
}

/** The window (root) showing the TimePicker. */
private fun ComposeTestRule.clockWindow() = onAllNodes(isRoot()).filter(hasAnyDescendant(hasText("PM"))).onFirst()

/**
 * Where the clock face puts [twelfth] (0 at the top, 3 right, 6 bottom, 9 left; on the minute
 * face 6 is 30), in the window's coordinates: the face is centred under the picker's header row
 * (hour : minute AM/PM), 16dp below it, 256dp wide with its numbers 24dp in from the edge.
 */
internal fun ComposeTestRule.clockPoint(twelfth: Int): Offset {
    // The ":" between hour and minute anchors the header row.
    val colon = onNodeWithText(":").fetchSemanticsNode()
    // The colon's siblings that overlap it vertically form the header row.
    val row = colon.parent!!.children.map { it.boundsInRoot }
        .filter { it.top < colon.boundsInRoot.bottom && it.bottom > colon.boundsInRoot.top }
    with(density) {
        // Centre x is the middle of the row. Centre y is 16 dp below the row plus a 128 dp radius
        // (half of 256).
        val center = Offset(
            (row.minOf { it.left } + row.maxOf { it.right }) / 2,
            row.maxOf { it.bottom } + (16 + 128).dp.toPx()
        )
        // twelfth 0 gives −π/2, the top, because screen y grows downward. twelfth 3 gives 0, the
        // right.
        val angle = twelfth * PI / 6 - PI / 2
        // The numbers sit on a 104 dp radius: 128 − 24.
        return center + Offset(cos(angle).toFloat(), sin(angle).toFloat()) * (128 - 24).dp.toPx()
    }
}

internal fun ComposeTestRule.tapClock(twelfth: Int) {
    val point = clockPoint(twelfth)
    // The picker is in its own window, so touches go to that root.
    clockWindow().performTouchInput { click(point) }
    // Lets the face switch from hours to minutes before the next tap.
    waitForIdle()
}

internal fun ComposeTestRule.dragClock(from: Int, to: Int) {
    val start = clockPoint(from)
    val end = clockPoint(to)
    clockWindow().performTouchInput { swipe(start, end, 300) }
    waitForIdle()
}
