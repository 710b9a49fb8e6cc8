package com.galravo.qawazads

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

@Composable
fun BannerAd(
    modifier: Modifier = Modifier,
    bannerId: String,
    size: BannerSize = BannerSize.Small,
) {
    // The factory runs only when the view is first created, so later changes to bannerId or size
    // are not applied to this AdView.
    AndroidView(factory = { context ->
        AdView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setAdSize(size.adSize)
            adUnitId = bannerId
            adListener = object : AdListener() {
                // Retry loading whenever the banner fails to load
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // Each failure issues a new request after a delay, so loading repeats until
                    // one succeeds or the banner leaves the window.
                    postDelayed({ loadAd(AdRequest.Builder().build()) }, AdFailureDelay)
                }
            }
            // The listener is set before the first request so that its failure is also retried.
            loadAd(AdRequest.Builder().build())
        }
    }, modifier = modifier, onRelease = { it.destroy() })
}
