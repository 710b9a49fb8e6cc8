package com.galravo.easytodo.ui.common.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * State read and written by DateMenu: whether its dropdown is open and the chosen date. The date is
 * the calendar day of time in the system zone.
 */
interface DateMenuState {

    var dateMenu: Boolean

    /**
     * This is the only stored value behind selectedDate. The date is derived from it in the system
     * zone, never kept on its own.
     */
    var time: Instant

    /**
     * Setting a date keeps the time of day and swaps only the day.
     */
    var selectedDate: LocalDate
        get() = time.toLocalDateTime(TimeZone.currentSystemDefault()).date
        set(value) {
            // time is replaced as a whole, so anything reading time or currentTime sees the new
            // day at once.
            time = time.atDate(value.year, value.monthNumber, value.dayOfMonth)
        }

}
