package com.galravo.qawazads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

@Composable
fun NativeAd(modifier: Modifier = Modifier, nativeId : String,onError : (AdError) -> Unit){
    AndroidView(
        modifier = modifier,
        factory = {
            val adLayout = LayoutInflater.from(it).inflate(R.layout.admob_native_medium, null, false)
            val context = it
            val loader = object : NativeAdLoader{
                // This returns the factory's context, which is the one the icon's corner radius
                // resources are read from.
                override val context: Context
                    get() = it
                override val nativeId: String
                    get() = nativeId

                override fun onFailure(error: AdError) {
                    onError(error)
                }
            }
            (adLayout as ViewGroup).loadNativeAdInto(context, loader)
            adLayout
        },
        // The loaded ad is destroyed with the view when it leaves the composition.
        onRelease = { it.findViewById<NativeAdView>(R.id.native_ad_view).destroy() }
    )
}

private fun ViewGroup.loadNativeAdInto(
    context : Context,
    loader : NativeAdLoader
) {
    val adView = findViewById<NativeAdView>(R.id.native_ad_view)
    context.loadNativeAd(adView,loader)
}

private fun Context.loadNativeAd(adView: NativeAdView, loader: NativeAdLoader) {
    // The views are registered before any ad arrives, because populateNativeAdView casts each one
    // to TextView or ImageView. The layout must supply every id with that view type, or the cast
    // throws.
    adView.mediaView = adView.findViewById(R.id.media_view)
    adView.headlineView = adView.findViewById(R.id.primary)
    adView.bodyView = adView.findViewById(R.id.secondary)
    adView.callToActionView = adView.findViewById(R.id.cta)
    adView.iconView = adView.findViewById(R.id.icon)
    adView.advertiserView = adView.findViewById(R.id.tertiary)

    // Requests an ad, requesting again a while after each failure
    fun loadInto() {
        val adLoader = AdLoader.Builder(this, loader.nativeId)
            .withAdListener(object : AdListener(){
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The caller hears of each failure. The new request reuses the same adView and
                    // loader after the delay.
                    loader.onFailure(AdError(loadAdError.message, loadAdError.code, loadAdError.domain))
                    adView.postDelayed({ loadInto() }, AdFailureDelay)
                }
            })
            .forNativeAd { nativeAd ->
                try {
                    // A failed cast or a missing view throws here. The exception is turned into an
                    // AdError for the caller; populateNativeAdView attaches the ad only as its last
                    // step, so a broken view gets none.
                    populateNativeAdView(loader, nativeAd, adView)
                }
                catch (e : Exception){
                    loader.onFailure(AdError(e.message,null,null))
                }
            }
            .build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }
    loadInto()
}

private fun populateNativeAdView(loader : NativeAdLoader, nativeAd:NativeAd,adView : NativeAdView){
    (adView.headlineView as TextView).text = nativeAd.headline
    (adView.bodyView as TextView).text = nativeAd.body
    (adView.callToActionView as TextView).text = nativeAd.callToAction
    val icon = nativeAd.icon
    if(icon == null){
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // ads.
        adView.iconView!!.visibility = View.INVISIBLE
    }
    else{
        // If the icon cannot become a bitmap, the original drawable is shown without rounded
        // corners.
        val drawable = icon.drawable?.toBitmapOrNull()?.let {
            val context = loader.context
            val resources = context.resources
            val roundedBitmap = RoundedBitmapDrawableFactory.create(resources,it)
            // The 5dp radius is converted to pixels. For example, a density of 2.0 gives a 10px
            // radius.
            roundedBitmap.cornerRadius = resources.displayMetrics.density * 5f
            roundedBitmap
        } ?: icon.drawable
        (adView.iconView as ImageView).setImageDrawable(drawable)
        adView.iconView!!.visibility = View.VISIBLE
    }

    if (nativeAd.advertiser == null) {
        // Uses INVISIBLE for the same reason as the icon: the advertiser row keeps its space.
        adView.advertiserView!!.visibility = View.INVISIBLE
    } else {
        (adView.advertiserView as TextView).text = nativeAd.advertiser
        adView.advertiserView!!.visibility = View.VISIBLE
    }
    adView.setNativeAd(nativeAd)
}


/**
 * If the [Drawable] can be converted to [Bitmap] this method will create new one with provided [width], [height] and [config].
 * If the provided [width] and [height] are the same as the [Drawable] instance's bounds, then no [Bitmap] will be created, but the original instance will be cast and returned.
 * If the [Drawable] cannot be converted to a [Bitmap] this method will return null.
 *
 *
 * Note: A new [Bitmap] will only be created if any of the arguments are different from the corresponding [Drawable]'s ones
 *
 *
 * @param width The width in pixels that the bitmap should have.
 * @param height The height in pixels that the bitmap should have.
 * @param config The config that should be used to create the bitmap.
 *
 * @return New [Bitmap] instance that is created using the provided parameters.
 * If the parameters have the same values as the [Drawable]'s, then the drawable's [Bitmap] will be returned.
 * If drawable cannot be converted to a [Bitmap] null will be returned.
 */
private fun Drawable.toBitmapOrNull(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null,
): Bitmap? {
    // This null check lets toBitmap's throw become a null return, so the caller can fall back.
    if (this is BitmapDrawable) {
        if (this.bitmap == null) {
            return null
        }
    }
    return this.toBitmap(width, height, config)
}

/**
 * Creates new [Bitmap] instance that is created using the provided parameters.
 * If the parameters have the same values as the [Drawable]'s, then the drawable's [Bitmap] will be returned.
 *
 * @param width The width in pixels that the bitmap should have. Or [Drawable.getIntrinsicWidth] by default.
 * @param height The height in pixels that the bitmap should have. Or [Drawable.getIntrinsicHeight] by default.
 * @param config The config that should be used to create the bitmap. Or null by default.
 *
 * @return New [Bitmap] instance that is created using the provided parameters.
 * If the parameters have the same values as the [Drawable]'s, then the drawable's [Bitmap] will be returned.
 */
private fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null,
): Bitmap {
    if (this is BitmapDrawable) {
        if (bitmap == null) throw IllegalArgumentException("bitmap is null")
        if (config == null || bitmap.config == config) {
            // Fast-path to return original. Bitmap.createScaledBitmap will do this check, but it
            // involves allocation and two jumps into native code so we perform the check ourselves.
            if (width == bitmap.width && height == bitmap.height) {
                return bitmap
            }
            // Only the size changes here. Filtering is on so that downscaled icons stay smooth.
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }

    // Drawing to the bitmap requires bounds that match its size. The caller's bounds are saved
    // here so they can be put back afterwards.
    val oldLeft: Int = this.bounds.left
    val oldTop = this.bounds.top
    val oldRight = this.bounds.right
    val oldBottom = this.bounds.bottom

    // A null config means ARGB_8888, which keeps transparency.
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    this.setBounds(0, 0, width, height)
    this.draw(Canvas(bitmap))

    // Restore original bounds of the drawable.
    this.setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}
