/*
 * Composable that draws a full-width MenuSelector labelled by IntervalTypeText for the same state.
 * Tapping it runs IntervalMenuOpen, which sets intervalDialogIntervalMenu to true on that shared
 * state.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galravo.easytodo.ui.components.modal.MenuSelector

internal class IntervalMenuSelector(private val state: RepeatIntervalState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MenuSelector(
            modifier = Modifier.fillMaxWidth(),
            onClick = IntervalMenuOpen(state),
            content = { IntervalTypeText(state)() }
        )
    }
}
