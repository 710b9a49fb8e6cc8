package com.galravo.qawazlogger

import android.util.Log

/**
 * The level a message is logged at, one per platform log level.
 */
enum class LogType {
    Verbose, Debug, Info, Warning, Error, WTF;

    fun logPlatform(tag: String, message: String, exception: Throwable?) {
        when (this) {
            Verbose -> Log.v(tag, message, exception)
            Debug -> Log.d(tag, message, exception)
            Info -> Log.i(tag, message, exception)
            Warning -> Log.w(tag, message, exception)
            Error -> Log.e(tag, message, exception)
            WTF -> Log.wtf(tag, message, exception)
        }
    }

    /**
     * Hands the message to every interceptor registered with LogIntegrations, in the order they were
     * integrated.
     */
    fun logQawaz(tag: String, message: String, exception: Throwable?) {
        for (interceptor in LogIntegrations.interceptors) {
            interceptor.intercept(this, tag, message, exception)
        }
    }
}
