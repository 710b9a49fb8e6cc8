// Stand-in for AdMob's com.google.android.gms.ads.MobileAds (play-services-ads is not served here).
// Nothing is fetched: initialize has nothing to start, and the request configuration is only kept.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    /**
     * No getter here; AdMob's MobileAds also has getRequestConfiguration.
     */
    private var requestConfiguration: RequestConfiguration? = null

    fun initialize(context: Context) {
    }

    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        this.requestConfiguration = requestConfiguration
    }
}
