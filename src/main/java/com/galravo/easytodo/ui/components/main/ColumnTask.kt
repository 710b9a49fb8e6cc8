/*
 * Renders one task as a clickable card with four stacked parts: a header with the optional list
 * title and creation date, a checkbox beside the title, the task's tag chips, and a row of
 * priority and next-reminder chips. LocalMainScreenState supplies the shared pieces: the tag
 * catalogue, the search flag and text, the coroutine scope, and the object passed to TagChips as
 * its DAO. Toggling the checkbox launches onUpdateTaskFinished in that scope. Tapping the card or
 * either chip calls onClick.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.common.TagChips
import com.galravo.easytodo.ui.common.TagChipsState
import com.galravo.easytodo.ui.common.LocalMainScreenState
import com.galravo.easytodo.ui.components.reminder.ReminderHelper
import com.galravo.easytodo.ui.utils.formatAsDate
import com.galravo.easytodo.ui.utils.color
import com.galravo.easytodo.ui.utils.textRes
import com.galravo.easytodo.ui.utils.stringResource
import kotlinx.coroutines.launch

@Composable
fun ColumnTask(
    modifier: Modifier = Modifier,
    task: Task,
    showTaskListChip: Boolean = true,
    reminder: Reminder? = null,
    list: TaskList?,
    onUpdateTaskFinished: (Task, Boolean) -> Unit,
    onClick: () -> Unit
) {

    val state = LocalMainScreenState.current
    // Splits the comma-separated tagUIDs and maps each id to the tag in state.tagsList with that
    // uuid, dropping ids with no match and keeping the order of the string. For example, "a,b,c"
    // where only a and c exist gives [a, c]. The result is recomputed only when the catalogue size
    // or the tagUIDs string changes.
    val tags = remember(
        state.tagsList.size,
        task.tagUIDs
    ) { task.tagUIDs.split(',').mapNotNull { tagId -> state.tagsList.find { it.uuid == tagId } } }

    Card(
        onClick = onClick,
        modifier = modifier
    ) {

        Column {

            Row(modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp)) {

                // The list title appears only when the caller allows it and a list was actually
                // given.
                if (showTaskListChip && list != null) {
                    Text(
                        text = list.title,
                        style = MaterialTheme.typography.labelSmall
                    )
                }

                // The weight makes this inner row take all remaining width, so its End arrangement
                // pushes the date to the right edge even when no list title is shown.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                ) {
                    Text(
                        text = task.createdDate.formatAsDate(),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically) {

                // Marks the first case-insensitive occurrence of the search text in the title
                fun highlightSearch(
                    builder: AnnotatedString.Builder,
                    text: String,
                    search: String,
                    color: Color
                ) {
                    // Only the first match is marked. For example, the title "Buy Milk" with the
                    // search "milk" gives index 4 and styles characters 4 until 8. A miss returns
                    // -1 and adds no style.
                    val index = text.indexOf(search, ignoreCase = true)
                    if (index > -1) {
                        builder.addStyle(SpanStyle(background = color), index, index + search.length)
                    }
                }

                // The new value is the negation of task.finished as read at composition, and the
                // update callback runs inside the screen's coroutine scope rather than on the
                // click itself.
                Checkbox(
                    checked = task.finished,
                    onCheckedChange = { state.scope.launch { onUpdateTaskFinished(task, !task.finished) } }
                )
                Text(
                    text = buildAnnotatedString {
                        // The strike-through style is pushed before the title is appended so it
                        // spans the whole title. The matching pop below closes it, and both steps
                        // depend on the same finished check.
                        if(task.finished){
                            pushStyle(SpanStyle(textDecoration = TextDecoration.LineThrough))
                        }
                        append(task.title)
                        // The highlight uses the builder's absolute indices, so it applies whether
                        // or not the strike-through style is open. The highlight is painted in the
                        // surface color.
                        if(state.isSearching){
                            highlightSearch(
                                this,
                                task.title,
                                state.searchText,
                                MaterialTheme.colorScheme.surface
                            )
                        }
                        if(task.finished){
                            pop()
                        }
                    },
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.weight(1f)
                )
            }


            // Tag chips show their selected container in the primary color at 20% opacity.
            val inputChipColors = InputChipDefaults.inputChipColors(
                selectedContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2F)
            )


            // The chip state is rebuilt only when the resolved tag list changes, and the
            // WithoutCreator variant is used here.
            val tagsState = remember(tags) { TagChipsState.WithoutCreator(tags) }
            TagChips(
                modifier = Modifier.padding(
                    horizontal = 12.dp
                ),
                tagsList = state.tagsList,
                tagDao = state,
                state = tagsState,
                colors = inputChipColors
            )

            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
            ) {
                // NoPriority gets no chip. Any other priority must map to a non-null color, or the
                // !! throws.
                if (task.priority != TaskPriority.NoPriority) {
                    val color = task.priority.color!!
                    val chipColors = InputChipDefaults.inputChipColors(
                        selectedContainerColor = color,
                        selectedLabelColor = Color.White
                    )
                    InputChip(
                        selected = true,
                        onClick = onClick,
                        label = {
                            Text(
                                text = stringResource(res = task.priority.textRes)
                            )
                        },
                        colors = chipColors
                    )
                    // The spacer separates the priority chip from the reminder chip that may
                    // follow it.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // The reminder chip appears only when a reminder is passed. Its label is the next
                // ringing time from ReminderHelper, remembered per reminder and formatted as a
                // date.
                reminder?.let {
                    InputChip(
                        selected = true,
                        onClick = onClick,
                        label = {
                            Text(
                                text = remember(it){ReminderHelper.getNextRingingTime(it)}.formatAsDate()
                            )
                        },
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.Notifications, contentDescription = null)
                        }
                    )
                }
            }

        }

    }

}
