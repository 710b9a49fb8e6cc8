/*
 * Composable text that says when a repetition stops, checking untilDate, untilEvents and isForever
 * in that order and showing the first that applies.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.utils.formatAsDate
import com.galravo.easytodo.ui.utils.stringResource
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

internal class UntilSummaryText(private val state: RepeatIntervalState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = when {
                // A set untilDate wins over the other fields, so any event count or forever flag
                // is hidden while a date exists.
                state.untilDate != null -> {
                    // The date is taken at local midnight in the system zone, then formatted as
                    // day and month without the time, e.g. "05 Mar".
                    stringResource(Res.strings.repeats_until) + " " + (state.untilDate!!.atStartOfDayIn(
                        TimeZone.currentSystemDefault()
                    ).toEpochMilliseconds()).formatAsDate(time = false)
                }

                else -> {
                    if (state.untilEvents != null) {
                        // With untilEvents of 3 the text is the repeats_for string, a space, then
                        // "3 events".
                        stringResource(Res.strings.repeats_for) + " " + state.untilEvents + " events"
                    } else {
                        if (state.isForever) {
                            stringResource(Res.strings.forever)
                        } else {
                            // Reached only when untilDate and untilEvents are both null and
                            // isForever is false.
                            stringResource(Res.strings.once)
                        }
                    }
                }
            }
        )
    }
}
