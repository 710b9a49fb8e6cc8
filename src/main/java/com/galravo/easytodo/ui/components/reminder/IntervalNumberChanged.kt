/*
 * Text-change callback that parses the typed interval count into state.intervalNumber.
 */
package com.galravo.easytodo.ui.components.reminder

internal class IntervalNumberChanged(private val state: RepeatIntervalState) : (String) -> Unit {
    override fun invoke(text: String) {
        try {
            state.intervalNumber = text.toLong()
        } catch (e: Exception) {
            state.intervalNumber = 0L
        }
    }
}
