/*
 * On each drag move, moves the anchor to the pointer's position and records in dragSuccess whether
 * updateAnchor accepted that point. A later drag end then fires onLift only if the last move
 * landed on a valid anchor.
 */
package com.galravo.datetime.time

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.consumePositionChange

internal class DragMoveCallback(
    private val dragSuccess: MutableState<Boolean>,
    private val updateAnchor: (Offset) -> Boolean,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        dragSuccess.value = updateAnchor.invoke(change.position)
        // Consuming the change marks this movement as handled, so other pointer handlers skip it.
        change.consumePositionChange()
    }
}
