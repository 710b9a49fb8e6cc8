package com.galravo.qawazads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 15: the ad library's banner and native composables, filled by the loads they start. */
@RunWith(RobolectricTestRunner::class)
class AdViewsTest {

    /**
     * Depth-first, the view itself first.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    @Test
    fun bannerAndNativeAdShowTheirAds() {
        // A plain ComponentActivity, so the composables are tested apart from the app.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val errors = mutableListOf<AdError>()
        var composed by mutableStateOf(true)
        activity.setContent {
            if (composed) Column {
                BannerAd(bannerId = "banner-id", size = BannerSize.Medium)
                NativeAd(nativeId = "native-id", onError = { errors += it })
            }
        }
        // Idles the main looper several times so the loads started on composition can fill the
        // views.
        repeat(3) { ShadowLooper.idleMainLooper() }
        val window = activity.window.decorView

        val banner = window.find<AdView>().single()
        assertEquals("banner-id", banner.adUnitId)
        // The loaded banner takes the height of the size asked for (Medium: 250 dp).
        val shown = banner.find<TextView>().single()
        assertEquals((250 * activity.resources.displayMetrics.density).toInt(), shown.minHeight)

        // The native ad's texts land in the layout's views; it has no icon, so that view is hidden.
        val native = window.find<NativeAdView>().single()
        fun text(id: Int) = native.findViewById<TextView>(id).text.toString()
        assertEquals("Placeholder ad", text(R.id.primary))
        assertEquals("Placeholder ad body", text(R.id.secondary))
        assertEquals("Open", text(R.id.cta))
        assertEquals("Placeholder advertiser", text(R.id.tertiary))
        // The advertiser text is set, so its view stays visible.
        assertEquals(View.VISIBLE, native.findViewById<View>(R.id.tertiary).visibility)
        // INVISIBLE, not GONE: the missing icon still keeps its space.
        assertEquals(View.INVISIBLE, native.findViewById<View>(R.id.icon).visibility)
        assertTrue(errors.isEmpty())

        // Leaving the composition destroys the banner.
        composed = false
        // Runs the main looper for 1 s of its clock so the disposal reaches the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(banner.isDestroyed)
    }

    /** A failed native load is reported, and asked again only after a delay. */
    @Test
    fun failedNativeLoadIsReportedAndRetriedLater() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val errors = mutableListOf<AdError>()
        // An empty ad unit id makes the load fail.
        activity.setContent { NativeAd(nativeId = "", onError = { errors += it }) }
        // Runs what is due now, a bounded number of tasks (an immediate reload would never end).
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) { if (!looper.isIdle) looper.runOneTask() }
        assertEquals(1, errors.size)
        // Within 15 s exactly one retry runs and fails, giving 2 errors.
        looper.idleFor(Duration.ofSeconds(15))
        assertEquals(2, errors.size)
    }
}
