/*
 * Callback that sets intervalDialogIntervalMenu on the shared state to true.
 */
package com.galravo.easytodo.ui.components.reminder

internal class IntervalMenuOpen(private val state: RepeatIntervalState) : () -> Unit {
    override fun invoke() {
        state.intervalDialogIntervalMenu = true
    }
}
