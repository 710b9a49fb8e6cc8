package com.galravo.qawazlogger

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Job 17: logIt writes to the platform log and, when reporting, reaches Crashlytics through the
 * interceptor EasyToDoApp integrates. Crashlytics keeps earlier tests' entries, so each message is
 * unique.
 */
@RunWith(RobolectricTestRunner::class)
class LogItTest {

    /**
     * One shared instance for the whole run keeps other tests' entries, so checks use contains and
     * any rather than whole lists.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * single fails unless exactly one entry under this tag has the message, so a duplicated
     * platform log also fails the test.
     */
    private fun platformLog(message: String) = ShadowLog.getLogsForTag("LogItTest").single { it.msg == message }

    @Test
    fun logItReachesCrashlyticsThroughTheAppsInterceptor() {
        // A second interceptor under the app's key is ignored; the app's own stays.
        val ignored = mutableListOf<String>()
        LogIntegrations.integrate(object : LogIntegrations.LogInterceptor {
            override val key = "FirebaseCrashlyticsInterceptor"
            override fun intercept(type: LogType, tag: String, message: String, exception: Throwable?) {
                ignored += message
            }
        })

        val exception = IllegalStateException("failed")
        val message = "reported-${UUID.randomUUID()}"
        exception.logIt(message = message, tag = "LogItTest")
        // Crashlytics lines read "tag:message", for example "LogItTest:reported-" followed by the
        // UUID.
        assertTrue(crashlytics.logs.contains("LogItTest:$message"))
        // Identity, not equality: the very exception given to logIt must be the one recorded.
        assertTrue(crashlytics.recordedExceptions.any { it === exception })
        assertTrue(ignored.isEmpty())
        assertEquals(Log.ERROR, platformLog(message).type)
        assertSame(exception, platformLog(message).throwable)

        // report = false: the platform log only.
        val quiet = IllegalStateException("quiet")
        val quietMessage = "unreported-${UUID.randomUUID()}"
        quiet.logIt(message = quietMessage, report = false, tag = "LogItTest")
        assertSame(quiet, platformLog(quietMessage).throwable)
        // endsWith matches the message whatever tag prefix the entry would carry.
        assertFalse(crashlytics.logs.any { it.endsWith(quietMessage) })
        assertFalse(crashlytics.recordedExceptions.any { it === quiet })
    }
}
