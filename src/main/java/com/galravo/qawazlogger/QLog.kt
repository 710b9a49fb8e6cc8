/*
 * Groups one logging function for each level, all with the same signature of tag, message and
 * optional exception.
 */
package com.galravo.qawazlogger

object QLog {
    /**
     * The exception defaults to null, so every level can be called with only a tag and a message.
     */
    fun logDebug(tag: String, message: String, exception: Throwable? = null) {
    }

    fun logError(tag: String, message: String, exception: Throwable? = null) {
    }

    fun logVerbose(tag: String, message: String, exception: Throwable? = null) {
    }

    fun logInfo(tag: String, message: String, exception: Throwable? = null) {
    }

    fun logWarning(tag: String, message: String, exception: Throwable? = null) {
    }

    fun logWTF(tag: String, message: String, exception: Throwable? = null) {
    }

    fun logWeird(tag: String, message: String, exception: Throwable? = null) {
    }

}
