/*
 * Offers a dropdown of quick date choices (today, tomorrow, a week ahead) plus a dialog for
 * picking any date, and every choice is written into the shared DateMenuState. DateMenuButton
 * connects the menu to a selector: clicking the selector sets state.dateMenu to true, and
 * dismissing the menu sets it back to false. The quick choices are counted from the device's
 * current date in the system time zone. The helpers at the end replace the calendar fields of an
 * Instant or LocalDateTime and keep the time of day.
 */
package com.galravo.easytodo.ui.common.datetime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galravo.datetime.date.DatePicker
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.components.modal.MenuSelector
import com.galravo.easytodo.ui.components.reminder.MenuItem
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.helpers.AlertDialog
import com.galravo.helpers.DropdownMenu
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

@Composable
fun DateMenu(
    modifier: Modifier = Modifier,
    state: DateMenuState,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit = {},
) {
    // The dialog flag is local rather than in the state, so it stays true after "pick date"
    // dismisses the dropdown, and the dialog opens as the menu closes.
    val (dateDialog, onDateDialogChange) = remember { mutableStateOf(false) }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        content()

        DropdownMenu(
            expanded = state.dateMenu,
            onDismissRequest = onDismissRequest,
        ) {

            MenuItem(
                text = stringResource(Res.strings.today),
                onClick = {
                    state.selectedDate = getTodayDate()
                    onDismissRequest()
                }
            )

            MenuItem(
                text = stringResource(Res.strings.tomorrow),
                onClick = {
                    state.selectedDate = getTodayDate().plus(1, DateTimeUnit.DAY)
                    onDismissRequest()
                }
            )

            // LocalDate.plus rolls across month ends, so the 28th of a 31-day month plus 7 days
            // gives the 4th of the next month.
            MenuItem(
                text = stringResource(Res.strings.next_week),
                onClick = {
                    state.selectedDate = getTodayDate().plus(7, DateTimeUnit.DAY)
                    onDismissRequest()
                }
            )

            MenuItem(
                text = stringResource(Res.strings.pick_date),
                onClick = {
                    onDateDialogChange(true)
                    onDismissRequest()
                }
            )
        }
    }

    // The picker writes each change straight into state.selectedDate, so the Set button and
    // dismissal only hide the dialog, and whatever date was last picked stays selected.
    if (dateDialog) {
        AlertDialog(
            onDismissRequest = { onDateDialogChange(false) },
            confirmButton = {
                TextButton(
                    onClick = { onDateDialogChange(false) }
                ) {
                    Text(text = stringResource(Res.strings.set))
                }
            },
        ) {
            DatePicker(
                onValueChange = {
                    state.selectedDate = it
                }
            )
        }
    }
}


@Composable
fun DateMenuButton(
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    state: DateMenuState,
) {
    // The open flag lives only in the state, so the selector opens the menu and dismissal closes
    // it by toggling that one field.
    DateMenu(
        modifier = modifier,
        state = state,
        onDismissRequest = {
            state.dateMenu = false
        },
        content = {
            MenuSelector(
                modifier = Modifier.fillMaxWidth(),
                showIcon = showIcon,
                onClick = {
                    state.dateMenu = true
                },
                content = {
                    DateMenuContent(state = state)
                }
            )
        }
    )
}

/**
 * Reads the clock on every call and converts it in the device's default zone, so near midnight the
 * result depends on that zone.
 */
fun getTodayDate(): LocalDate {
    val time = Clock.System.now()
    val localTime = time.toLocalDateTime(TimeZone.currentSystemDefault())
    return localTime.date
}

/**
 * Converts to wall-clock time in the zone, swaps in the new date fields, and converts back, so the
 * hour and minute are kept. An impossible date, such as month 13, throws from the LocalDateTime
 * constructor.
 */
fun Instant.atDate(year: Int, monthNumber: Int, dayOfMonth: Int, zone: TimeZone = TimeZone.currentSystemDefault()): Instant {
    return this.toLocalDateTime(zone).copy(
        year = year,
        monthNumber = monthNumber,
        dayOfMonth = dayOfMonth
    ).toInstant(zone)
}

/**
 * Every argument that is left out keeps the receiver's value. The constructor checks the ranges,
 * so day 31 combined with a 30-day month throws.
 */
fun LocalDateTime.copy(
    year: Int = this.year,
    monthNumber: Int = this.monthNumber,
    dayOfMonth: Int = this.dayOfMonth,
    hour: Int = this.hour,
    minute: Int = this.minute,
    second: Int = this.second,
    nanosecond: Int = this.nanosecond,
): LocalDateTime {
    return LocalDateTime(
        year,
        monthNumber,
        dayOfMonth,
        hour,
        minute,
        second,
        nanosecond
    )
}
