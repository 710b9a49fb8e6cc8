/*
 * Shows a dropdown of preset times plus a custom time dialog, all writing into a shared
 * TimeMenuState. TimeMenuButton draws the trigger, opens the menu by setting state.timeMenu and
 * closes it through onDismissRequest, while TimeMenu reads timeMenu to show the dropdown and sets
 * currentTime. Presets anchor on today's date, while the dialog edits the day already chosen,
 * falling back to today. The atTime extension does the date arithmetic by swapping the time fields
 * within a time zone.
 */
package com.galravo.easytodo.ui.common.datetime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galravo.datetime.time.TimePicker
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.components.modal.MenuSelector
import com.galravo.easytodo.ui.components.reminder.MenuItem
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.helpers.AlertDialog
import com.galravo.helpers.DropdownMenu

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

@Composable
fun TimeMenu(
    modifier: Modifier = Modifier,
    state: TimeMenuState,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit = {}
) {

    // Held locally rather than in state, so the dialog can stay up after the dropdown closes.
    var timeDialog by remember { mutableStateOf(false) }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // The content is drawn inside the same Box, so the dropdown anchors to it at the top
        // start.
        content.invoke()

        DropdownMenu(
            expanded = state.timeMenu,
            onDismissRequest = onDismissRequest
        ) {

            // Each preset dismisses first, then sets currentTime to today's date at a fixed hour
            // in the system zone; for example, choosing this at 21:30 yields 08:00:00 of the same
            // local day.
            MenuItem(
                text = stringResource(Res.strings.morning),
                onClick = {
                    onDismissRequest.invoke()
                    state.currentTime = Clock.System.now().atTime(hour = 8, minute = 0, second = 0, nanosecond = 0)
                },
            )

            MenuItem(
                text = stringResource(Res.strings.afternoon),
                onClick = {
                    onDismissRequest.invoke()
                    state.currentTime = Clock.System.now().atTime(hour = 12, minute = 0, second = 0, nanosecond = 0)
                },
            )

            MenuItem(
                text = stringResource(Res.strings.evening),
                onClick = {
                    onDismissRequest.invoke()
                    state.currentTime = Clock.System.now().atTime(hour = 14, minute = 0, second = 0, nanosecond = 0)
                },
            )

            MenuItem(
                text = stringResource(Res.strings.night),
                onClick = {
                    onDismissRequest.invoke()
                    state.currentTime = Clock.System.now().atTime(hour = 18, minute = 0, second = 0, nanosecond = 0)
                },
            )

            // The dialog flag is set before dismissing, and the dialog sits outside the
            // DropdownMenu, so closing the menu does not hide it.
            MenuItem(
                text = stringResource(Res.strings.pick_time),
                onClick = {
                    timeDialog = true
                    onDismissRequest.invoke()
                },
            )

        }
    }

    if (timeDialog) {
        // Each TimePicker change writes currentTime at once, so the Set button and an outside
        // dismissal both only close the dialog, and neither restores the earlier value. The date
        // is taken from the existing currentTime, or from today if none was set.
        AlertDialog(
            onDismissRequest = {
                timeDialog = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        timeDialog = false
                    },
                    content = {
                        Text(text = stringResource(Res.strings.set))
                    },
                )
            },
            text = {
                TimePicker(
                    onTimeChange = { time ->
                        state.currentTime = (state.currentTime ?: Clock.System.now()).atTime(
                            hour = time.hour,
                            minute = time.minute,
                            second = 0,
                            nanosecond = 0
                        )
                    },
                )
            },
        )
    }

}

/**
 * Wires TimeMenu to the state: clicking the selector sets timeMenu to true, and dismissing sets it
 * to false.
 */
@Composable
fun TimeMenuButton(
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    state: TimeMenuState
) {
    TimeMenu(
        modifier = modifier,
        state = state,
        onDismissRequest = { state.timeMenu = false }
    ) {
        MenuSelector(
            modifier = Modifier.fillMaxWidth(),
            onClick = { state.timeMenu = true },
            showIcon = showIcon,
            content = {

                val currentTime = state.currentTime

                Text(
                    text = remember(currentTime) {
                        // The remember call is keyed on currentTime, so the label is formatted
                        // again only when the chosen instant changes.
                        if (currentTime == null) {
                            "Time"
                        } else {
                            // The hour is left unpadded and the minute is padded to two digits, so
                            // 8:05 shows as "8:05" and 14:30 as "14:30".
                            val localTime = currentTime.toLocalDateTime(TimeZone.currentSystemDefault())
                            "${localTime.hour}:${localTime.minute.toString().padStart(2, '0')}"
                        }
                    },
                )

            }
        )
    }
}

/**
 * Keeps the calendar date that the instant has in zone and replaces only its time of day.
 */
inline fun Instant.atTime(
    hour: Int,
    minute: Int,
    second: Int,
    nanosecond: Int,
    zone: TimeZone = TimeZone.currentSystemDefault()
): Instant {
    // The conversion back uses the same zone, so the result is the requested wall-clock time in
    // that zone.
    return toLocalDateTime(
        timeZone = zone
    ).copy(
        hour = hour,
        minute = minute,
        second = second,
        nanosecond = nanosecond
    ).toInstant(
        timeZone = zone
    )
}
