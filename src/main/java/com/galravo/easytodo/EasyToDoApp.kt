/*
 * Hilt application class whose constructor hooks the logger into Crashlytics, so intercepted log
 * lines become Crashlytics log entries and any attached exceptions are recorded.
 */
package com.galravo.easytodo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galravo.qawazlogger.LogIntegrations
import com.galravo.qawazlogger.LogType
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class EasyToDoApp : Hilt_EasyToDoApp() {
    init {
        // Forwards log output and exceptions to Crashlytics
        LogIntegrations.integrate(object : LogIntegrations.LogInterceptor {
            override fun intercept(
                type: LogType,
                tag: String,
                message: String,
                exception: Throwable?
            ) {
                val instance = FirebaseCrashlytics.getInstance()
                // The log type is dropped, and tag and message are joined with a colon, so tag
                // "Sync" and message "done" log "Sync:done".
                instance.log("$tag:$message")
                // A plain message without an exception only adds a log entry.
                if (exception != null) {
                    instance.recordException(exception)
                }
            }

            override val key: String = "FirebaseCrashlyticsInterceptor"
        })
    }
}
