/*
 * Renders one row with a restore icon and a readable summary of the repeat settings in the given
 * RepeatIntervalState. The class is itself a composable function value, so an instance can be
 * passed to any slot typed as `@Composable () -> Unit`. The summary comes from
 * ReminderHelper.getRepeatString, which receives the state's fields after the week days are joined
 * into one string and the end date is turned into epoch milliseconds.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.Restore

import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

internal class RepeatIntervalMenuRow(
    private val state: RepeatIntervalState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative, so the text beside it
            // carries the meaning.
            Icon(imageVector = MaterialDesignIcons.Restore, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            // Recomputed only when one of the repeat settings changes
            val repeatString = remember(
                state.intervalNumber,
                state.intervalType,
                state.weekDays.size,
                state.sameMonthDay,
                state.isForever,
                state.untilDate,
                state.untilEvents,
            ) {
                // Joins the entries with commas, so a list holding "a" and "b" becomes "a,b", and
                // an empty list becomes an empty string.
                val weekDays = state.weekDays.joinToString(",")
                val repeatUntilDate = state.untilDate?.let {
                    // Uses midnight at the start of the date in the device's current time zone; a
                    // null date stays null, and the summary gets no end date.
                    it.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                }
                ReminderHelper.getRepeatString(
                    intervalNumber = state.intervalNumber,
                    intervalType = state.intervalType,
                    firingWeekDays = weekDays,
                    sameMonthDay = state.sameMonthDay,
                    isForever = state.isForever,
                    untilDate = repeatUntilDate,
                    untilEvents = state.untilEvents,
                )
            }
            Text(text = repeatString)
        }
    }
}
