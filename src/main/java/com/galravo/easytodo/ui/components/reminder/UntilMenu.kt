/*
 * Lets the user choose how long a repeating reminder lasts (forever, until a picked date, or for a
 * count of occurrences) by writing into a shared RepeatIntervalState. UntilMenu draws the caller's
 * content above a dropdown whose visibility comes from state.untilMenuState, and each choice calls
 * onDismissRequest after acting. The forever and count choices write state directly, while the
 * date choice opens a local dialog whose DatePicker writes the date. A count stepper appears under
 * the content whenever untilEvents is non-null, and MenuItem wraps a dropdown item with an
 * optional leading icon.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.galravo.datetime.date.DatePicker
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.easytodo.utils.icons.AppIcons
import com.galravo.easytodo.utils.icons.appicons.CalendarToday
import com.galravo.helpers.DropdownMenu
import com.galravo.helpers.DropdownMenuItem
import com.galravo.helpers.AlertDialog
import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.Restore
import compose.icons.materialdesignicons.TimerOutline

@Composable
fun UntilMenu(
    state: RepeatIntervalState,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit = {}
) {

    // The dialog flag lives here rather than in state, so the dialog can stay open after the date
    // item closes the menu.
    var dateDialog by remember { mutableStateOf(false) }

    val menuState = state.untilMenuState

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        content()
        DropdownMenu(
            expanded = menuState,
            onDismissRequest = onDismissRequest
        ) {
            // Clearing both limits makes untilEvents null, which hides the stepper row below.
            MenuItem(text = stringResource(Res.strings.forever), icon = MaterialDesignIcons.Restore) {
                state.isForever = true
                state.untilEvents = null
                state.untilDate = null
                onDismissRequest()
            }
            MenuItem(
                text = stringResource(Res.strings.until_date),
                icon = AppIcons.CalendarToday
            ) {
                // This item changes no state fields itself; they change only once the picker
                // reports a date, so closing the dialog without picking keeps the earlier end
                // condition.
                dateDialog = true
                onDismissRequest()
            }
            MenuItem(
                text = stringResource(Res.strings.until_events),
                icon = MaterialDesignIcons.TimerOutline
            ) {
                state.isForever = false
                state.untilDate = null
                // Starting at 1 makes untilEvents non-null, which shows the stepper row.
                state.untilEvents = 1L
                onDismissRequest()
            }
        }
        if (state.untilEvents != null) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(Res.strings.until_events),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onBackground
                )
                // The decrement stops at 1: from 2, 2 - 1 = 1 > 0, so the count becomes 1; from 1,
                // 0 is not > 0, so it stays. The !! relies on this row being composed only while
                // untilEvents is non-null.
                OutlinedButton(onClick = {
                    if (state.untilEvents!! - 1 > 0) {
                        state.untilEvents = state.untilEvents!! - 1
                    }
                }) {
                    Text(text = "-")
                }
                Text(
                    text = "${state.untilEvents}",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.headlineSmall
                )
                // The increment has no upper bound.
                OutlinedButton(onClick = {
                    state.untilEvents = state.untilEvents!! + 1
                }) {
                    Text(text = "+")
                }
            }
        }
    }

    if (dateDialog) {
        AlertDialog(onDismissRequest = {
            dateDialog = false
        }, confirmButton = {
            TextButton(onClick = { dateDialog = false }) {
                Text(text = "Confirm")
            }
        }) {
            // Each date change is written at once, and Confirm only closes the dialog, so the last
            // picked date is kept even when the dialog is dismissed another way.
            DatePicker(onValueChange = { date ->
                state.untilEvents = null
                state.isForever = false
                state.untilDate = date
            })
        }
    }

}

@Composable
fun MenuItem(text: String, icon: ImageVector? = null, onClick: () -> Unit) {
    // A null icon passes a null leadingIcon rather than an empty lambda.
    DropdownMenuItem(onClick = onClick, leadingIcon = if (icon != null) {
        {
            Icon(imageVector = icon, contentDescription = null)
        }
    } else null, text = {
        Text(text = text)
    })
}
