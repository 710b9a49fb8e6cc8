/*
 * Callback that sets intervalDialogIntervalMenu on the shared state to false.
 */
package com.galravo.easytodo.ui.components.reminder

internal class IntervalMenuDismiss(private val state: RepeatIntervalState) : () -> Unit {
    override fun invoke() {
        state.intervalDialogIntervalMenu = false
    }
}
