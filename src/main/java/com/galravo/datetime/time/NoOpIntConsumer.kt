/*
 * Int consumer that ignores each anchor value it receives.
 */
package com.galravo.datetime.time

internal object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(anchor: Int) = Unit
}
