/*
 * Keeps the selected date and year-picker visibility in Compose state, so composables reading them
 * recompose when they change.
 */
package com.galravo.datetime.date

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.datetime.LocalDate

class DatePickerState(
    initialDate: LocalDate,
    val yearRange: IntRange
) {

    var selected by mutableStateOf(initialDate)
    var yearPickerShowing by mutableStateOf(false)

}
