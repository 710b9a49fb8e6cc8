// Stand-in for AdMob's com.google.android.gms.ads.AdSize (play-services-ads is not served here).
// Width and height are in dp, as in the real SDK.
package com.google.android.gms.ads

/**
 * width and height are internal here; AdMob's AdSize exposes them.
 */
class AdSize(internal val width: Int, internal val height: Int) {

    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        @JvmField
        val LARGE_BANNER = AdSize(320, 100)
    }
}
