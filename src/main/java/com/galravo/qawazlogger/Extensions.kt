/*
 * Logs a throwable through its log type's platform logger, and also through logQawaz unless report
 * is false.
 */
package com.galravo.qawazlogger

fun Throwable.logIt(
    message: String = "EXCEPTION",
    report: Boolean = true,
    tag: String = "UNKNOWN",
    type: LogType = LogType.Error
) {
    type.logPlatform(tag = tag, message = message, exception = this)
    if (report) {
        type.logQawaz(tag, message, this)
    }
}
