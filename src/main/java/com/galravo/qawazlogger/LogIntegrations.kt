/*
 * Keeps a process-wide list of log interceptors, each identified by a string key, and exposes it
 * internally as a List.
 */
package com.galravo.qawazlogger

object LogIntegrations {

    private val mutableInterceptors = mutableListOf<LogInterceptor>()

    interface LogInterceptor {
        val key: String
        fun intercept(type: LogType, tag: String, message: String, exception: Throwable?)
    }

    internal val interceptors: List<LogInterceptor>
        get() = mutableInterceptors

    fun integrate(newInterceptor: LogInterceptor) {
        // A new interceptor whose key is already registered is ignored, so the first one added
        // under a key stays.
        for (interceptor in mutableInterceptors) {
            if (interceptor.key == newInterceptor.key) {
                return
            }
        }
        mutableInterceptors.add(newInterceptor)
    }

}
