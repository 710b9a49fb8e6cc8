package com.galravo.qawazads

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.PlayBillingStandIn
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.R
import com.galravo.easytodo.app
import com.galravo.easytodo.controller.modules.AppSettingsProvider
import com.galravo.easytodo.controller.viewmodels.MainViewModel
import com.galravo.easytodo.database.waitFor
import com.galravo.easytodo.startMain
import kotlinx.coroutines.test.TestScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 15: the interstitials MainActivity loads and shows through LifecycleInterstitialDisplayer. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    /**
     * No activity is launched by the rule; each test starts its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Purchases are held by PlayBillingStandIn across tests, so the one made here must not reach
     * the others.
     */
    @After
    fun forgetPurchases() = PlayBillingStandIn.reset()

    /** The displayer MainActivity builds in onCreate (a private field). */
    private val MainActivity.displayer: LifecycleInterstitialDisplayer
        get() = MainActivity::class.java.getDeclaredField("interstitialDisplayer")
            .apply { isAccessible = true }.get(this) as LifecycleInterstitialDisplayer

    /** Waits until the displayer has shown [ad]: its callback is the displayer's and the cache is cleared. */
    private fun MainActivity.waitShown(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
        // The displayer sets the callback when it shows an ad and clears its cache.
        waitFor("interstitial shown") { ad.fullScreenContentCallback != null && displayer.currentInterstitialAd == null }
    }

    @Test
    fun preloadAtStartThenListsDialogAndSavedTaskEachShowOne() {
        val activity = startMain()
        // Play review fails under Robolectric, so the rating check returns false and the preload runs.
        waitFor("preloaded interstitial") { activity.displayer.currentInterstitialAd != null }
        // Kept so the wait below checks that this exact ad is shown.
        val preloaded = activity.displayer.currentInterstitialAd!!
        val state = ViewModelProvider(activity)[MainViewModel::class.java].state
        waitFor("lists") { state.tasksList.isNotEmpty() }

        // The drawer's Lists item raises the flag; Done closes the dialog.
        state.tasksListDialog = true
        compose.onNodeWithText("Done").performClick()
        activity.waitShown(preloaded)
        assertFalse(state.tasksListDialog)

        // Cache one more as the start does, then save a task in the Add Task dialog (the FAB's flag).
        val adId = activity.getString(R.string.interstitial_ad)
        // Loads into the cache without showing.
        activity.displayer.loadInterstitialAd(adId = adId, onLoaded = {}, onError = {})
        waitFor("second interstitial") { activity.displayer.currentInterstitialAd != null }
        val next = activity.displayer.currentInterstitialAd!!
        // No callback yet, so this ad has not been shown.
        assertNull(next.fullScreenContentCallback)
        state.addTaskSheet = true
        // The first text field in the dialog is the title.
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performTextInput("Ad after saving")
        compose.onNodeWithText("Select A Task List").performClick()
        // Past a sandbox's first test the open menu popup keeps asking for frames under Robolectric,
        // so Compose never idles: the clock is stepped by hand from here.
        compose.mainClock.autoAdvance = false
        // With autoAdvance off, the menu only opens once the clock is stepped.
        compose.mainClock.advanceTimeBy(1000)
        compose.onNode(hasText("Personal") and hasAnyAncestor(isPopup())).performClick()
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("Create").performClick()
        activity.waitShown(next)
        assertTrue(state.tasks.any { it.title == "Ad after saving" })
    }

    @Test
    fun proMemberGetsNoPreload() {
        // Also clears anything left before this class's first test.
        PlayBillingStandIn.reset()
        PlayBillingStandIn.purchase("remove_ads")
        // Saves the pro state with the current time, before MainActivity starts and reads it.
        AppSettingsProvider.provideAppSettings(app).apply {
            setIsProMemberSaved(true)
            setLastTimeProSet(System.currentTimeMillis())
        }
        val activity = startMain()
        // Idles with short pauses so the pro check can settle before the asserts.
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(activity.appState.isProMember)
        assertNull(activity.displayer.currentInterstitialAd)
    }

    /** An ad loaded while the activity is stopped waits for it to be resumed. */
    @Test
    fun adLoadedWhileStoppedShowsOnResume() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val displayer = LifecycleInterstitialDisplayer(controller.get())
        // Stopped before the load starts.
        controller.pause().stop()
        var dismissed = false
        displayer.loadAndShowInterstitialAd(adId = "ad", onDismissed = { dismissed = true }, onError = {})
        ShadowLooper.idleMainLooper()
        // Loaded while stopped, so not yet shown.
        assertFalse(dismissed)
        controller.start().resume()
        // After resume the ad is shown and, here, dismissed by the next idle.
        ShadowLooper.idleMainLooper()
        assertTrue(dismissed)
    }

    /** keepDisplayingAds: every round waits the delays given to the first call. */
    @Test
    fun everyRoundKeepsTheGivenDelays() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A TestScope runs the delays on virtual time; currentTime counts what was waited.
        val scope = TestScope()
        LifecycleInterstitialDisplayer(activity, activity, scope)
            .keepDisplayingAds(interstitialId = "", adDelay = 1_000, failureDelay = 500)
        // Each pass lets the looper deliver the load result, then runs the scope's pending delays.
        repeat(2) {
            ShadowLooper.idleMainLooper()
            scope.testScheduler.advanceUntilIdle()
        }
        // The total virtual time waited across both rounds; changing a later round's delays
        // changes it.
        assertEquals(1_000L, scope.testScheduler.currentTime)
    }

    @Test
    fun emptyAdUnitIdTakesTheFailurePath() {
        val displayer = LifecycleInterstitialDisplayer(startMain())
        val errors = mutableListOf<AdError>()
        var dismissed = false
        displayer.loadAndShowInterstitialAd(adId = "", onDismissed = { dismissed = true }, onError = { errors += it })
        ShadowLooper.idleMainLooper()
        // The failure carries code 1 and a message, and onDismissed is never called.
        assertEquals(1, errors.single().code)
        assertNotNull(errors.single().message)
        assertFalse(dismissed)
        // Nothing is cached after a failed load.
        assertNull(displayer.currentInterstitialAd)
    }
}
