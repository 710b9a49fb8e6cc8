// Stand-in for AdMob's com.google.android.gms.ads.AdListener (play-services-ads is not served here).
package com.google.android.gms.ads

/**
 * Only the failure callback exists here; AdMob's AdListener also has onAdLoaded and others.
 */
abstract class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {
    }
}
