package com.galravo.easytodo.ui.common.datetime

import kotlinx.datetime.Instant

/**
 * State read and written by TimeMenu: whether its dropdown is open and the chosen time.
 */
interface TimeMenuState {

    var timeMenu: Boolean

    var time: Instant

    /**
     * The time TimeMenu shows and sets; the same value as time.
     */
    var currentTime: Instant
        get() = time
        set(value) {
            // A class implementing both this and DateMenuState has a single time property, so
            // setting currentTime also changes selectedDate.
            time = value
        }

}
