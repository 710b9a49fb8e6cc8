/*
 * Composable text that joins the localized repeats string, a space, and a localized word chosen by
 * state.intervalType.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.utils.stringResource

internal class IntervalTypeText(private val state: RepeatIntervalState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("${stringResource(Res.strings.repeats)} ${
            when (state.intervalType) {
                RepeatInterval.Hour -> stringResource(Res.strings.hourly)
                RepeatInterval.Day -> stringResource(Res.strings.daily)
                RepeatInterval.Week -> stringResource(Res.strings.weekly)
                RepeatInterval.Month -> stringResource(Res.strings.monthly)
                RepeatInterval.Year -> stringResource(Res.strings.yearly)
                else -> {}
            }
        }")
    }
}
