/*
 * Limits banner sizes to three fixed choices, each wrapping one standard AdSize for the banner
 * view.
 */
package com.galravo.qawazads

import com.google.android.gms.ads.AdSize

sealed class BannerSize(val adSize: AdSize) {
    object Small : BannerSize(AdSize.BANNER)
    object Medium : BannerSize(AdSize.MEDIUM_RECTANGLE)
    object Large : BannerSize(AdSize.LARGE_BANNER)
}
