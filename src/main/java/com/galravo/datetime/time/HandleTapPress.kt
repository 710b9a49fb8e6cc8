/*
 * Anchors to the tapped point at once, then waits for the press to end. onLift runs only if that
 * point was accepted, and the press was either released normally or no drag has left dragSuccess
 * set.
 */
package com.galravo.datetime.time

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun PressGestureScope.handleTapPress(
    pos: Offset,
    updateAnchor: (Offset) -> Boolean,
    dragSuccess: MutableState<Boolean>,
    onLift: () -> Unit,
) {
    val anchored = updateAnchor.invoke(pos)
    if ((tryAwaitRelease() || !dragSuccess.value) && anchored) {
        onLift.invoke()
    }
}
