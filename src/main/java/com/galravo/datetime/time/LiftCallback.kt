/*
 * On drag end, runs onLift only if the drag is still flagged as successful.
 */
package com.galravo.datetime.time

import androidx.compose.runtime.MutableState

internal class LiftCallback(
    private val dragSuccess: MutableState<Boolean>,
    private val onLift: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (dragSuccess.value) onLift.invoke()
    }
}
