/*
 * Shows the Google Play in-app review prompt from an Activity and keeps the time it was last shown
 * in that Activity's private preferences. displayRating turns the Play task callbacks into
 * suspending calls: it first requests review info, then launches the flow and stores the
 * timestamp. The Duration overload reads that timestamp first and skips the prompt inside the
 * margin.
 */
package com.galravo.qawazrating

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration

class RatingManager(private val activity: Activity) {

    /**
     * Epoch milliseconds stored under SaveKey. It reads as 0 when nothing has been stored yet.
     */
    var lastTimeRatedApp: Long
        get() {
            return activity.getPreferences(Context.MODE_PRIVATE).getLong(SaveKey, 0L)
        }
        set(value) {
            val editor = activity.getPreferences(Context.MODE_PRIVATE).edit()
            editor.putLong(SaveKey, value)
            editor.apply()
        }

    suspend fun displayRating(): Boolean {
        val manager = ReviewManagerFactory.create(activity)
        // If the request fails, this resumes with null, and the function returns false without
        // launching the flow.
        val reviewInfo = suspendCoroutine<ReviewInfo?> { coroutine ->
            manager.requestReviewFlow()
                .addOnCompleteListener { request -> if (request.isSuccessful) coroutine.resume(request.result) else coroutine.resume(null) }
        } ?: return false
        return suspendCoroutine {
            manager.launchReviewFlow(activity, reviewInfo).let { flow ->
                flow.addOnCompleteListener { request ->
                    lastTimeRatedApp = System.currentTimeMillis()
                    it.resume(request.isSuccessful)
                }
            }
        }
    }

    // Skips the prompt if the app was rated within the given margin
    suspend fun displayRating(marginDuration: Duration): Boolean {
        val marginMillis = marginDuration.inWholeMilliseconds
        if (lastTimeRatedApp > System.currentTimeMillis() - marginMillis) {
            return false
        }
        return displayRating()
    }

    companion object {
        const val SaveKey = "last_time_rated"
    }

}
