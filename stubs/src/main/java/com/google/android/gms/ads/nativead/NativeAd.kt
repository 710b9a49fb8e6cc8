// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAd (play-services-ads is not served
// here). The stand-in's native ad carries placeholder texts and no icon.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

/**
 * No destroy() here; AdMob's NativeAd has one.
 */
class NativeAd internal constructor() {

    val headline: String? = "Placeholder ad"
    val body: String? = "Placeholder ad body"
    val callToAction: String? = "Open"
    val advertiser: String? = "Placeholder advertiser"
    val icon: Image? = null

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
