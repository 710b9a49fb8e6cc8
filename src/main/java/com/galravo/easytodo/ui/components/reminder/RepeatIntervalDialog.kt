/*
 * Compose UI for choosing how a reminder repeats. All choices live on one shared
 * RepeatIntervalState, which both composables read and change directly. Boolean fields on that
 * state decide what is visible: dialogIntervalMenu for the outer menu, intervalDialogState for the
 * dialog, and intervalDialogIntervalMenu and untilMenuState for the menus inside the dialog.
 * RepeatIntervalMenuButton shows the current interval type and opens the dialog.
 * RepeatIntervalDialog edits the number, the week days or the month mode, and the end condition.
 * Closing the dialog runs the button's dismiss callback, which tidies the week-day selection
 * before it hides the dialog.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.components.modal.MenuSelector
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.helpers.DialogBox

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Draws the interval menu with a selector that shows the current interval type. It also adds
 * RepeatIntervalDialog to the composition whenever the state asks for it, so the same state object
 * drives both the menu and the dialog.
 */
@Composable
fun RepeatIntervalMenuButton(modifier: Modifier = Modifier, state: RepeatIntervalState) {
    // The callbacks only flip flags on the state: dismissing clears dialogIntervalMenu, and the
    // dialog request sets intervalDialogState, which makes the block below compose the dialog on
    // the next recomposition.
    IntervalMenu(
        modifier = modifier,
        state = state,
        onDismissRequest = { state.dialogIntervalMenu = false },
        onShowIntervalDialog = { state.intervalDialogState = true },
        showCustom = true,
        content = {
            MenuSelector(
                modifier = Modifier
                    .fillMaxWidth(),
                { state.dialogIntervalMenu = true }
            ) {
                // The label is the raw enum name of intervalType, not a localized string, so
                // renaming an enum constant changes what the user sees.
                Text(
                    text = state.intervalType.name,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        }
    )
    // The dialog stays in the composition only while intervalDialogState is true. The dismiss
    // callback below is the only place in this code that sets it back to false.
    if (state.intervalDialogState) {
        RepeatIntervalDialog(
            state = state,
            onDismissRequest = {
                // Edge Case: If a day needs to be selected and no day is selected then selecting day by default
                if (state.intervalType == RepeatInterval.Week) {
                    // The fallback day is today's day of week in the system time zone, with its
                    // enum name lowercased; for example, MONDAY becomes "monday". The click
                    // handler inside the dialog compares entries against ReminderHelper.weekDays,
                    // so this string has to match that list's format.
                    if (state.weekDays.isEmpty()) {
                        state.weekDays.add(
                            Clock.System.now()
                                .toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek.name.lowercase()
                        )
                    } else if (state.weekDays.size == 7) {
                        // When all seven days are picked, a weekly repeat is turned into a daily
                        // one. The weekDays list itself is left as it is.
                        state.intervalType = RepeatInterval.Day
                    }
                }
                state.intervalDialogState = false
            }
        )
    }
}

/**
 * Shows the editor for a custom repeat rule inside a scrollable DialogBox. The Done button and an
 * outside dismiss both call the same onDismissRequest, so any cleanup the caller does runs on
 * either path.
 */
@Composable
fun RepeatIntervalDialog(
    state: RepeatIntervalState,
    onDismissRequest: () -> Unit
) {
    // The column scrolls vertically, so the week row, the month options and the until menu stay
    // reachable on short screens.
    DialogBox(
        onDismissRequest = onDismissRequest,
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(
                        state = rememberScrollState(),
                        flingBehavior = null,
                        enabled = true,
                        reverseScrolling = false
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Interval Selector
                IntervalMenu(
                    state = state,
                    menuState = state.intervalDialogIntervalMenu,
                    onDismissRequest = {
                        state.intervalDialogIntervalMenu = false
                    },
                    showNone = false,
                    showCustom = false,
                    content = { IntervalMenuSelector(state)() }
                )

                // Interval Number
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = "Repeats every",
                        color = MaterialTheme.colorScheme.onBackground
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // An interval number of 0 is shown as an empty field, so the user can clear
                    // the field without a literal 0 appearing. Parsing and storing the typed text
                    // is left to IntervalNumberChanged.
                    OutlinedTextField(
                        value = if (state.intervalNumber == 0L) "" else state.intervalNumber.toString(),
                        onValueChange = IntervalNumberChanged(state),
                        modifier = Modifier.width(60.dp),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        singleLine = true,
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = try {
                            // Numbers below 2 use the singular form, so 0 and 1 show "Week" and 3
                            // shows "Weeks". The text is the enum name with "s" added, not a
                            // localized plural.
                            if (state.intervalNumber < 2) {
                                state.intervalType.name
                            } else {
                                state.intervalType.name + "s"
                            }
                        } catch (e: Exception) {
                            state.intervalType.name + "s"
                        },
                        color = MaterialTheme.colorScheme.onBackground
                    )

                }

                //Week Days
                if (state.intervalType == RepeatInterval.Week) {
                    // Each day circle is a fixed 64dp wide, so the row scrolls horizontally once
                    // the circles are wider than the dialog.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(
                                state = rememberScrollState(),
                                flingBehavior = null,
                                enabled = true,
                                reverseScrolling = false
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Draws one circular toggle for each entry in ReminderHelper.weekDays. A
                        // circle is filled with the primary color when its string is in
                        // state.weekDays and is transparent otherwise.
                        ReminderHelper.weekDays.forEach { week ->
                            Box(
                                modifier = Modifier
                                    .width(64.dp)
                                    .height(64.dp)
                                    .padding(4.dp)
                                    .clip(RoundedCornerShape(50))
                                    .background(
                                        color = if (!state.weekDays.contains(week))
                                            Color.Transparent
                                        else
                                            MaterialTheme.colorScheme.primary
                                    )
                                    .border(
                                        width = 2.dp,
                                        color = MaterialTheme.colorScheme.onBackground.copy(0.5f),
                                        shape = RoundedCornerShape(50)
                                    )
                                    .clickable {
                                        // Tapping an unselected day adds it. Tapping a selected
                                        // day removes it only if another day stays selected, so
                                        // the user cannot empty a non-empty selection from here.
                                        // The case of an empty list is handled when the dialog is
                                        // dismissed.
                                        if (!state.weekDays.contains(week))
                                            state.weekDays.add(week)
                                        else if (state.weekDays.size > 1)
                                            state.weekDays.remove(week)
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The label is the first three characters with the first one
                                // capitalized; for example, "monday" becomes "Mon". substring
                                // needs at least three characters in each entry.
                                Text(
                                    text = week.substring(0, 3)
                                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() },
                                    color = MaterialTheme.colorScheme.onBackground
                                )
                            }
                        }
                    }
                }

                //For Months
                if (state.intervalType == RepeatInterval.Month) {
                    // This row and the next one act as a radio group over the single boolean
                    // sameMonthDay. Tapping anywhere in a row, not just on its radio button,
                    // selects that option.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                state.sameMonthDay = true
                            }
                            .padding(start = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only this radio button sets a custom selected color (primaryContainer).
                        // The second button uses the default colors.
                        RadioButton(
                            selected = state.sameMonthDay,
                            onClick = { state.sameMonthDay = true },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colorScheme.primaryContainer
                            )
                        )
                        Text(
                            text = stringResource(Res.strings.same_day_of_the_next_month),
                            modifier = Modifier
                                .padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.onBackground
                        )
                    }
                    // The false value of sameMonthDay means "same date of the next month", the
                    // opposite of the option above.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                state.sameMonthDay = false
                            }
                            .padding(start = 16.dp, top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = !state.sameMonthDay,
                            onClick = { state.sameMonthDay = false }
                        )
                        Text(
                            text = stringResource(Res.strings.same_date_of_the_next_month),
                            modifier = Modifier
                                .padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.onBackground
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // For Until
                UntilMenu(
                    state = state,
                    onDismissRequest = {
                        state.untilMenuState = false
                    },
                    content = { UntilMenuSelector(state)() }
                )

                // The Done row is placed last, so it appears after the until menu at the bottom of
                // the scrolling content.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Done calls onDismissRequest directly, so the caller's week-day cleanup runs
                    // here as it does on an outside dismiss.
                    OutlinedButton(onClick = onDismissRequest) {
                        Text("Done")
                    }
                }

            }
        }
    )
}
