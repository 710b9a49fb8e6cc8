package com.galravo.qawazlogger

import android.util.Log

/**
 * The level a message is logged at; the app logs at Error only.
 */
enum class LogType {
    /**
     * This is the only constant. Adding another needs a branch in the when of logPlatform.
     */
    Error;

    /**
     * Writes to Logcat; with a null exception, only the message is logged.
     */
    fun logPlatform(tag: String, message: String, exception: Throwable?) {
        when (this) {
            Error -> Log.e(tag, message, exception)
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
