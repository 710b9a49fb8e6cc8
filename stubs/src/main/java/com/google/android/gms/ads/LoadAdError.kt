// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError (play-services-ads is not served here).
// The stand-in loads only fail for an empty ad unit id; they answer with invalidAdUnitId().
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {

    internal companion object {
        // AdRequest.ERROR_CODE_INVALID_REQUEST of the real SDK.
        fun invalidAdUnitId() = LoadAdError(1, "Invalid request: the ad unit id is empty", "com.google.android.gms.ads")
    }
}
