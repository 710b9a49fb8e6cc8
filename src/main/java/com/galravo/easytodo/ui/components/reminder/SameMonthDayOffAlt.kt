/*
 * Callback that sets sameMonthDay on the shared state to false.
 */
package com.galravo.easytodo.ui.components.reminder

internal class SameMonthDayOffAlt(private val state: RepeatIntervalState) : () -> Unit {
    override fun invoke() {
        state.sameMonthDay = false
    }
}
