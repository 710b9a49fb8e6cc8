// Stand-in for AdMob's com.google.android.gms.ads.AdView (play-services-ads is not served here).
// No network: loadAd answers on the main thread, with a placeholder banner of the ad size, or with a
// load error through adListener when the ad unit id is empty. A destroyed AdView loads nothing more.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Defaults to BANNER here, while AdMob throws if loadAd runs with no ad size set.
     */
    private var adSize: AdSize = AdSize.BANNER

    var adUnitId: String = ""

    var adListener: AdListener? = null

    var isDestroyed = false
        private set

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (isDestroyed) return@post
            if (adUnitId.isEmpty()) {
                adListener?.onAdFailedToLoad(LoadAdError.invalidAdUnitId())
            } else {
                removeAllViews()
                addView(TextView(context).apply {
                    text = "Placeholder banner"
                    minHeight = (adSize.height * resources.displayMetrics.density).toInt()
                })
            }
        }
    }

    fun destroy() {
        isDestroyed = true
        adListener = null
        removeAllViews()
    }
}
