/*
 * Callback that sets sameMonthDay on the shared state to true.
 */
package com.galravo.easytodo.ui.components.reminder

internal class SameMonthDayOn(private val state: RepeatIntervalState) : () -> Unit {
    override fun invoke() {
        state.sameMonthDay = true
    }
}
