/*
 * Labels anchor 0 as "12" and any other anchor as its decimal number.
 */
package com.galravo.datetime.time

internal object ClockHourLabel : (Int) -> String {
    override fun invoke(anchor: Int): String = if (anchor == 0) "12" else anchor.toString()
}
