/*
 * Formats an epoch-millisecond timestamp as date text, time text or both, through
 * InstantFormatter.
 */
package com.galravo.easytodo.ui.utils

import kotlinx.datetime.Instant

fun Long.formatAsDate(
    date: Boolean = true,
    time: Boolean = true,
    fullMonth: Boolean = false,
): String {
    val formatter = InstantFormatter(Instant.fromEpochMilliseconds(this))
    val dateText = if (date) formatter.formattedDate(fullMonth) else ""
    val timeText = if (time) formatter.formattedTime() else ""
    // With both flags on, the parts are joined by a space, as in "05 Mar 9:05 PM"; with both off,
    // the result is empty.
    return when {
        date && time -> "$dateText $timeText"
        date && !time -> dateText
        time -> timeText
        else -> ""
    }
}
