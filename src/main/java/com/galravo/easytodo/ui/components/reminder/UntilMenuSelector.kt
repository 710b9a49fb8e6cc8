/*
 * Composable that draws a full-width MenuSelector labelled by UntilSummaryText for the same state.
 * Tapping it runs UntilMenuOpen, which sets untilMenuState to true on that shared state.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galravo.easytodo.ui.components.modal.MenuSelector

internal class UntilMenuSelector(private val state: RepeatIntervalState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MenuSelector(
            modifier = Modifier.fillMaxWidth(),
            onClick = UntilMenuOpen(state),
            content = { UntilSummaryText(state)() }
        )
    }
}
