package com.galravo.datetime.util.snapper

/*
 * Debug logging, only printed when [debug] is true
 */
internal object SnapperLog {
    /**
     * Compile-time constant, so with false the logging branch and the lambda call are dropped and
     * messages cost nothing.
     */
    const val debug = false
    /**
     * The message is built lazily, so string formatting only runs when debug is enabled.
     */
    fun d(log: () -> String) {
        if (debug) println("SNAPPER " + log())
    }
}
