// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics is not served
// here). Nothing is sent: the logged messages and recorded exceptions are kept in memory, in order, so
// a test can read them.
package com.google.firebase.crashlytics

import java.util.concurrent.CopyOnWriteArrayList

class FirebaseCrashlytics private constructor() {

    private val mutableLogs = CopyOnWriteArrayList<String>()
    private val mutableRecordedExceptions = CopyOnWriteArrayList<Throwable>()

    /**
     * These readers exist only in this stub, and nothing ever clears them.
     */
    val logs: List<String>
        get() = mutableLogs

    val recordedExceptions: List<Throwable>
        get() = mutableRecordedExceptions

    fun log(message: String) {
        mutableLogs.add(message)
    }

    fun recordException(throwable: Throwable) {
        mutableRecordedExceptions.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
