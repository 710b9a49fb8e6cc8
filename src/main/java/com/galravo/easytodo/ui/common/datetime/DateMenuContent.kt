/*
 * Renders the date of a DateMenuState as a date-only text label.
 */
package com.galravo.easytodo.ui.common.datetime

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galravo.easytodo.ui.utils.formatAsDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

/**
 * Label of the date menu button: the selected day, e.g. "05 Mar".
 */
@Composable
fun DateMenuContent(state: DateMenuState) {
    val selectedDate = state.selectedDate
    Text(
        text = remember(selectedDate) {
            // formatAsDate takes epoch millis, so the day becomes its start in the system zone;
            // the text is remembered per day.
            selectedDate.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                .formatAsDate(time = false)
        },
    )
}
