/*
 * Predicate that reports every anchor as enabled, whatever value it receives.
 */
package com.galravo.datetime.time

internal object ClockAllowAll : (Int) -> Boolean {
    override fun invoke(anchor: Int): Boolean = true
}
