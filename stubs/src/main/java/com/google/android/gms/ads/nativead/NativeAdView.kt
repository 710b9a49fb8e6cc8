// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAdView (play-services-ads is not
// served here). It holds the asset views and the ad registered on it, until destroyed.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null

    private var nativeAd: NativeAd? = null

    /**
     * Only stored here; AdMob's view also tracks clicks and impressions for it.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }

    fun destroy() {
        nativeAd = null
    }
}
