/*
 * On drag cancel, clears the shared flag so that no lift action follows.
 */
package com.galravo.datetime.time

import androidx.compose.runtime.MutableState

internal class DragResetCallback(
    private val dragSuccess: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dragSuccess.value = false
    }
}
