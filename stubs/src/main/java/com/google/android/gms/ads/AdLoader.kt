// Stand-in for AdMob's com.google.android.gms.ads.AdLoader (play-services-ads is not served here).
// No network: loadAd answers on the main thread, with a placeholder native ad, or with a load error
// through the ad listener when the ad unit id is empty.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val adListener: AdListener?,
    private val onNativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener?,
) {

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isEmpty()) {
                adListener?.onAdFailedToLoad(LoadAdError.invalidAdUnitId())
            } else {
                onNativeAdLoadedListener?.onNativeAdLoaded(NativeAd())
            }
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var adListener: AdListener? = null
        private var onNativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener? = null

        fun withAdListener(adListener: AdListener): Builder {
            this.adListener = adListener
            return this
        }

        fun forNativeAd(onNativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener): Builder {
            this.onNativeAdLoadedListener = onNativeAdLoadedListener
            return this
        }

        fun build(): AdLoader = AdLoader(adUnitId, adListener, onNativeAdLoadedListener)
    }
}
