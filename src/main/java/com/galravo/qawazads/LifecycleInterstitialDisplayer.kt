/*
 * Loads AdMob interstitials and shows them only when the host lifecycle is at least RESUMED,
 * deferring the show through a one-shot lifecycle observer otherwise. A loaded ad is kept in a
 * private field until it is shown or dismissed, which lets loadAndShowInterstitialAd reuse it
 * instead of loading again. Show callbacks turn SDK errors into the package's AdError and report
 * dismissal or failure. keepDisplayingAds chains load, show and delayed relaunches on the given
 * coroutine scope, so the cycle repeats until that scope is cancelled.
 */
package com.galravo.qawazads

import android.app.Activity
import androidx.core.app.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * How long an ad waits after a failed load before asking again: interstitials, banners and native
 * ads alike.
 */
internal val AdFailureDelay = 15.seconds.inWholeMilliseconds

/**
 * This component will wait for the activity lifecycle to be at the RESUMED state before showing ad
 * */
class LifecycleInterstitialDisplayer(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
) {

    /**
     * The activity serves as both lifecycle owner and scope source, so retries launched on
     * lifecycleScope stop when the activity is destroyed.
     */
    constructor(activity: ComponentActivity) : this(
        activity = activity,
        lifecycleOwner = activity,
        scope = activity.lifecycleScope,
    )

    /**
     * Set on a successful load and cleared to null once the ad shows or is dismissed, so a stored
     * ad is one that has not been displayed yet.
     */
    private var interstitialAd: InterstitialAd? = null
    val currentInterstitialAd: InterstitialAd?
        get() = interstitialAd

    /**
     * Remembers the most recently created observer so the next deferred show can unregister it.
     */
    private var currentObserver: DefaultLifecycleObserver? = null
    /**
     * The observer is recorded in currentObserver before it is returned, and showWithLifecycle
     * depends on that to remove a stale pending observer later.
     */
    private fun createLifecycleObserver(onResumed: () -> Unit): DefaultLifecycleObserver {
        val observer = object : DefaultLifecycleObserver {
            // Removed once it has run, so the ad shows on the first resume only.
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                owner.lifecycle.removeObserver(this)
                onResumed()
            }
        }
        currentObserver = observer
        return observer
    }

    private fun setInterstitialAd(interstitial: InterstitialAd?) {
        this.interstitialAd = interstitial
    }

    /**
     * This is a member extension, so it can only be called inside this class, and it always shows
     * on the class's activity rather than the lifecycle owner.
     */
    fun InterstitialAd.showWithLifecycle(lifecycle: Lifecycle) {
        when {
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) -> show(activity)
            else -> {
                // Only one pending observer is kept: an earlier one is removed so an older ad does
                // not also show when the owner reaches RESUMED.
                currentObserver?.let { lifecycle.removeObserver(it) }
                // The observer runs when the owner is next resumed, so the ad never shows on a
                // stopped or paused activity.
                lifecycle.addObserver(
                    createLifecycleObserver {
                        show(activity)
                    }
                )
            }
        }
    }

    fun loadInterstitialAd(
        adId: String,
        onLoaded: (InterstitialAd) -> Unit,
        onError: (AdError) -> Unit
    ) {
        // A new default request is built on every call, with no targeting or extras.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    // The ad is stored before onLoaded runs, so a caller that reads
                    // currentInterstitialAd from inside onLoaded already sees it.
                    setInterstitialAd(interstitialAd)
                    onLoaded(interstitialAd)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // The stored ad is left unchanged on failure, and the SDK error is copied
                    // field by field into the package's AdError.
                    onError(AdError(loadAdError.message, loadAdError.code, loadAdError.domain))
                }
            }
        )
    }

    fun loadAndShowInterstitialAd(
        adId: String,
        onDismissed: () -> Unit,
        onError: (AdError) -> Unit
    ) {
        // The property is read once into a local so the null check can smart-cast it.
        val interstitial = interstitialAd
        if (interstitial != null) {
            showInterstitialAd(interstitial, onDismissed, onError)
        } else {
            loadInterstitialAd(
                adId = adId,
                onLoaded = {
                    showInterstitialAd(it, onDismissed, onError)
                },
                onError = onError,
            )
        }
    }

    fun showInterstitialAd(
        interstitial: InterstitialAd,
        onDismissed: () -> Unit,
        onFailure: (AdError) -> Unit
    ) {
        // The callback is attached before the show is requested, so showing, dismissal and failure
        // events are not missed even when the show happens at once.
        interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
            private fun callback() {
                onDismissed()
            }

            // onDismissed is called only on dismissal, not when the ad appears, so callers resume
            // after the user closes it.
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // The ad is cleared here as well as on show, so the field is null even if the
                // showed event was never delivered.
                setInterstitialAd(null)
                callback()
            }

            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                // The stored ad is not cleared on a show failure.
                onFailure(AdError(adError.message, adError.code, adError.domain))
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // Clearing on show stops loadAndShowInterstitialAd from offering an ad that is
                // already on screen.
                setInterstitialAd(null)
            }
        }
        interstitial.showWithLifecycle(lifecycleOwner.lifecycle)
    }

    /**
     * Every round loads a fresh ad and ignores any stored one. With the defaults, a dismissal at
     * time t starts the next load at t + 90000 ms, and a load or show failure retries after 15000
     * ms.
     */
    fun keepDisplayingAds(
        interstitialId: String,
        adDelay: Long = 90.seconds.inWholeMilliseconds,
        failureDelay: Long = AdFailureDelay
    ) {
        loadInterstitialAd(
            adId = interstitialId,
            onLoaded = { interstitial ->
                showInterstitialAd(
                    interstitial,
                    onDismissed = {
                        scope.launch {
                            // Each repeat runs in a new coroutine rather than nested on the stack,
                            // so an endless cycle does not grow the call depth.
                            delay(adDelay)
                            // Every round keeps the delays given to the first call.
                            keepDisplayingAds(
                                interstitialId = interstitialId,
                                adDelay = adDelay,
                                failureDelay = failureDelay,
                            )
                        }
                    },
                    onFailure = {
                        scope.launch {
                            // A show failure uses the same back-off as a load failure.
                            delay(failureDelay)
                            keepDisplayingAds(
                                interstitialId = interstitialId,
                                adDelay = adDelay,
                                failureDelay = failureDelay,
                            )
                        }
                    }
                )
            },
            onError = {
                scope.launch {
                    // A failed load never reaches showInterstitialAd, so this is the only retry
                    // path for load errors.
                    delay(failureDelay)
                    keepDisplayingAds(
                        interstitialId = interstitialId,
                        adDelay = adDelay,
                        failureDelay = failureDelay,
                    )
                }
            }
        )
    }

}
