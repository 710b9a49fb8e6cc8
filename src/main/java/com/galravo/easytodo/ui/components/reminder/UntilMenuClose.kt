/*
 * Callback that sets untilMenuState on the shared state to false.
 */
package com.galravo.easytodo.ui.components.reminder

internal class UntilMenuClose(private val state: RepeatIntervalState) : () -> Unit {
    override fun invoke() {
        state.untilMenuState = false
    }
}
