/*
 * Action that does nothing, for callers that need a callback but have no work.
 */
package com.galravo.datetime.time

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
