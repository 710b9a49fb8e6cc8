/*
 * Wires four callbacks into detectDragGestures through one shared dragSuccess flag. Drag start
 * sets the flag, each move re-anchors and updates it, cancel clears it, and drag end runs onLift
 * only when the flag is still true.
 */
package com.galravo.datetime.time

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectClockDrag(
    dragSuccess: MutableState<Boolean>,
    onLift: () -> Unit,
    updateAnchor: (Offset) -> Boolean,
) = detectDragGestures(
    DragStartCallback(dragSuccess),
    LiftCallback(dragSuccess, onLift),
    DragResetCallback(dragSuccess),
    DragMoveCallback(dragSuccess, updateAnchor),
)
