/*
 * Renders one kotlinx Instant as text through SimpleDateFormat patterns in the device's default
 * locale. Each public method builds a fresh formatter over a newly converted Date, so calls keep
 * no state and can come in any order.
 */
package com.galravo.easytodo.ui.utils

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

class InstantFormatter(val instant: Instant) {

    private fun getDate(): Date {
        // Date.from needs java.time, which exists only from API 26; older versions build the Date
        // from epoch milliseconds instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Date.from(instant.toJavaInstant())
        } else {
            Date(instant.toEpochMilliseconds())
        }
    }

    private fun patternFormat(pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(getDate())
    }

    fun formattedDate(fullMonth: Boolean): String {
        // In an English locale, a 5 March instant gives "05 March" when true and "05 Mar" when
        // false.
        val monthPattern = if (fullMonth) "MMMM" else "MMM"
        return patternFormat("dd $monthPattern")
    }

    fun formattedTime(): String {
        // "mm" keeps two digits, so 9:05 PM reads "9:05 PM".
        return patternFormat("h:mm a")
    }

    fun formattedHour(): String {
        return patternFormat("h")
    }

    fun formattedMinute(): String {
        // Single "m" is unpadded, so five past the hour gives "5".
        return patternFormat("m")
    }

    fun formattedAMPM(): String {
        return patternFormat("a")
    }

    fun formattedDayName(): String {
        return patternFormat("EEEE")
    }

    fun formattedReminderDate(): String {
        return patternFormat("d MMM")
    }

}
