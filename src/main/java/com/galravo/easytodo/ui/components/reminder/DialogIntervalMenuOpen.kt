/*
 * Callback that sets dialogIntervalMenu on the shared state to true.
 */
package com.galravo.easytodo.ui.components.reminder

internal class DialogIntervalMenuOpen(private val state: RepeatIntervalState) : () -> Unit {
    override fun invoke() {
        state.dialogIntervalMenu = true
    }
}
