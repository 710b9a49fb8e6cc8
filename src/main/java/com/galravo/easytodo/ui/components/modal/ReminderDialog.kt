/*
 * Shows a modal dialog for setting, updating or clearing a reminder, and an outlined
 * dropdown-style button for arbitrary content. ReminderDialog edits a shared ReminderDialogState:
 * the title field writes reminderName directly, and the date, time and repeat buttons receive the
 * same state object. On confirm, the state is turned into a Reminder with toReminder and passed to
 * onSet. Every action button ends by calling onDismissRequest, so the caller decides how the
 * dialog closes. MenuSelector wraps any content in an outlined button, with an optional trailing
 * arrow and an error content color.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.common.datetime.DateMenuButton
import com.galravo.easytodo.ui.common.datetime.TimeMenuButton
import com.galravo.easytodo.ui.components.reminder.RepeatIntervalMenuButton
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.helpers.DialogBox
import kotlinx.coroutines.launch

/**
 * onSet gets null when the user unsets and the result of state.toReminder() when they confirm; it
 * defaults to a no-op, so a caller that omits it only gets dismissals.
 */
@Composable
fun ReminderDialog(
    state: ReminderDialogState,
    showTitle: Boolean = true,
    onDismissRequest: () -> Unit,
    onSet: ((Reminder?) -> Unit) = {}
) {
    // This scope is tied to the dialog's composition. Inside each launched block, onSet finishes
    // before onDismissRequest runs.
    val coroutineScope = rememberCoroutineScope()

    DialogBox(onDismissRequest = onDismissRequest, content = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(Res.strings.set_a_reminder),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(16.dp))
            if (showTitle) {
                // Each keystroke writes straight into state.reminderName, so there is no local
                // copy to sync back. The borders are transparent in both focus states.
                OutlinedTextField(
                    value = state.reminderName,
                    onValueChange = {
                        state.reminderName = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    label = {
                        Text(text = "Title")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // These three buttons share the same state object that toReminder later reads, so
            // their selections are part of the confirmed reminder.
            DateMenuButton(state = state)
            Spacer(modifier = Modifier.height(8.dp))
            TimeMenuButton(state = state)
            Spacer(modifier = Modifier.height(8.dp))
            RepeatIntervalMenuButton(state = state)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only show UnSet Button If There is a Reminder already set
                if (state.currentReminder != null) {
                    // Passes null to onSet and then dismisses. This button is only reachable when
                    // currentReminder is non-null, per the check above.
                    OutlinedButton(onClick = {
                        coroutineScope.launch {
                            onSet(null)
                            onDismissRequest()
                        }
                    }, content = {
                        Text(text = "UnSet")
                    })
                }
                // weight(1f) makes this row take the remaining width, so Cancel and Set stay at
                // the right edge whether or not UnSet is shown.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Dismisses without calling onSet, so edits made to the state are never
                    // reported to the caller.
                    OutlinedButton(onClick = {
                        onDismissRequest()
                    }, content = {
                        Text(text = stringResource(Res.strings.cancel))
                    })
                    OutlinedButton(
                        onClick = {
                            coroutineScope.launch {
                                // The conversion runs at click time, so it captures the latest
                                // edits from the title field and the three menu buttons.
                                val reminder = state.toReminder()
                                onSet(reminder)
                                onDismissRequest()
                            }
                        },
                        modifier = Modifier.padding(start = 8.dp)
                    ) {
                        // The label reads Set when no reminder exists yet and Update otherwise,
                        // matching the same currentReminder check that controls the UnSet button.
                        Text(
                            text = if(state.currentReminder == null) {
                                stringResource(Res.strings.set)
                            } else {
                                stringResource(Res.strings.update)
                            }
                        )
                    }
                }
            }
        }
    })
}

/**
 * Renders content inside an OutlinedButton with optional full-width layout and error coloring.
 * Clicks go to onClick, and enabled is passed through unchanged.
 */
@Composable
fun MenuSelector(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    fullWidth:Boolean = true,
    showIcon:Boolean = true,
    isError:Boolean = false,
    content: @Composable () -> Unit
) {
    // In error state only the button's content color changes. The arrow below keeps its explicit
    // primary tint.
    val buttonColors = if (isError) {
        ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)
    } else {
        ButtonDefaults.outlinedButtonColors()
    }
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = buttonColors,
        content = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = if (fullWidth) {
                        // With fullWidth, the content box takes the space left over, which pushes
                        // the arrow to the right edge. Otherwise the box wraps its content and the
                        // arrow sits right after it.
                        Modifier.weight(1f)
                    } else { Modifier },
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
                // The arrow has a null contentDescription, so accessibility services skip it as
                // decorative.
                if(showIcon){
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
    )
}
