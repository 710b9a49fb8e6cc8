// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
// (play-services-ads is not served here).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {
    }

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {
    }
}
