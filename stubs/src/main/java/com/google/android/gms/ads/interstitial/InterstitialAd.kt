// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads is not
// served here). No network: load answers on the main thread with a placeholder interstitial, or with a
// load error when the ad unit id is empty. show reports the ad shown, then dismissed.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            // Dismissed in the same task it is shown, while a real interstitial waits for the
            // user.
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(LoadAdError.invalidAdUnitId())
                } else {
                    loadCallback.onAdLoaded(InterstitialAd())
                }
            }
        }
    }
}
