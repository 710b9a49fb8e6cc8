/*
 * Callback that sets untilMenuState on the shared state to true.
 */
package com.galravo.easytodo.ui.components.reminder

internal class UntilMenuOpen(private val state: RepeatIntervalState) : () -> Unit {
    override fun invoke() {
        state.untilMenuState = true
    }
}
