/*
 * Shows a dropdown of repeat-interval choices next to caller-supplied content and writes the
 * chosen interval straight into a shared RepeatIntervalState. Each preset item sets the interval
 * type, resets the count to one where it applies, and then calls onDismissRequest. The custom item
 * instead closes the menu and asks the caller to open its interval dialog. Whether the menu is
 * open defaults to the state's dialogIntervalMenu flag, so the caller controls both opening and
 * closing.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.easytodo.utils.icons.AppIcons
import com.galravo.easytodo.utils.icons.appicons.CalendarMonth
import com.galravo.easytodo.utils.icons.appicons.CalendarToday
import com.galravo.easytodo.utils.icons.appicons.CalendarWeek
import com.galravo.easytodo.utils.icons.appicons.CalendarYear
import com.galravo.helpers.DropdownMenu

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * menuState can override the state's flag; showNone and showCustom hide the first and last items
 * for screens where those choices make no sense.
 */
@Composable
fun IntervalMenu(
    modifier: Modifier = Modifier,
    state: RepeatIntervalState,
    menuState: Boolean = state.dialogIntervalMenu,
    onDismissRequest: () -> Unit,
    onShowIntervalDialog: () -> Unit = {},
    showNone : Boolean = true,
    showCustom : Boolean = true,
    content: @Composable () -> Unit = {}
) {
    // The caller's content and the dropdown share one Box, and the same modifier is applied to
    // both.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        content()
        DropdownMenu(
            modifier = modifier,
            expanded = menuState,
            onDismissRequest = onDismissRequest
        ) {
            // Choosing None leaves intervalNumber and weekDays as they were in state.
            if (showNone){
                MenuItem(
                    text = stringResource(Res.strings.none),
                    onClick = {
                        state.intervalType = RepeatInterval.None
                        onDismissRequest()
                    },
                    icon = Icons.Default.Close,
                )
            }
            MenuItem(
                text = stringResource(Res.strings.daily),
                onClick = {
                    state.intervalType = RepeatInterval.Day
                    state.intervalNumber = 1
                    onDismissRequest()
                },
                icon = AppIcons.CalendarToday
            )
            // Weekly replaces weekDays with a single lowercase weekday name, for example "monday",
            // read from the system default time zone at the moment of the tap. The other items
            // leave weekDays untouched.
            MenuItem(
                text = stringResource(Res.strings.weekly),
                onClick = {
                    state.intervalType = RepeatInterval.Week
                    state.intervalNumber = 1
                    // Start with only today's weekday selected
                    state.weekDays.clear()
                    state.weekDays.add(
                        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek.name.lowercase()
                    )
                    onDismissRequest()
                },
                icon = AppIcons.CalendarWeek
            )
            MenuItem(
                text = stringResource(Res.strings.monthly),
                onClick = {
                    state.intervalType = RepeatInterval.Month
                    state.intervalNumber = 1
                    onDismissRequest()
                },
                icon = AppIcons.CalendarMonth
            )
            MenuItem(
                text = stringResource(Res.strings.yearly),
                onClick = {
                    state.intervalType = RepeatInterval.Year
                    state.intervalNumber = 1
                    onDismissRequest()
                },
                icon = AppIcons.CalendarYear
            )
            // Custom closes the menu before asking for the dialog. An existing type and count,
            // such as Week with a count of 2, are kept. Only None is switched to Day, so the
            // dialog starts from a real interval.
            if (showCustom){
                MenuItem(
                    text = stringResource(Res.strings.custom),
                    onClick = {
                        onDismissRequest()
                        onShowIntervalDialog()
                        if (state.intervalType == RepeatInterval.None) {
                            state.intervalType = RepeatInterval.Day
                        }
                    },
                    icon = Icons.Default.Settings
                )
            }
        }
    }
}
