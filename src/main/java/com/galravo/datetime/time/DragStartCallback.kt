/*
 * On drag start, sets the shared flag so that a drag ending without any moves still triggers the
 * lift action.
 */
package com.galravo.datetime.time

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class DragStartCallback(
    private val dragSuccess: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(startOffset: Offset) {
        dragSuccess.value = true
    }
}
