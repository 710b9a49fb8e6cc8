/*
 * Callback that flips one day string in state.weekDays.
 */
package com.galravo.easytodo.ui.components.reminder

internal class WeekDayToggle(
    private val state: RepeatIntervalState,
    private val day: String
) : () -> Unit {
    override fun invoke() {
        // A present day is removed and an absent one is added, so two calls leave weekDays as
        // before.
        if (state.weekDays.contains(day)) state.weekDays.remove(day)
        else state.weekDays.add(day)
    }
}
