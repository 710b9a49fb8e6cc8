package com.galravo.easytodo.controller

import com.android.billingclient.api.PlayBillingStandIn
import com.galravo.easytodo.app
import com.galravo.easytodo.controller.modules.AppSettingsProvider
import com.galravo.easytodo.database.waitFor
import com.galravo.easytodo.startMain
import kotlin.time.Duration.Companion.days
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: pro membership is checked through billing at start and after a purchase, and kept 5 days. */
@RunWith(RobolectricTestRunner::class)
class AppStateTest {

    /** Billing's purchases and clients outlive an app; each test starts unpaid and leaves nothing owned. */
    @Before
    @After
    fun forgetPurchases() = PlayBillingStandIn.reset()

    @Test
    fun startAsksBillingAndAPurchaseMakesPro() {
        val appState = startMain().appState
        val settings = appState.settings
        // A positive last-check time shows the start's billing check has finished before the flags
        // are read.
        waitFor("status saved") { settings.getLastTimeProSet() > 0 }
        assertFalse(appState.isProMember)
        assertFalse(settings.getSavedIsProMember())
        // Billing answered, so the status counts as verified even though it is not pro.
        assertFalse(appState.couldNotVerifyProMembership)

        // A completed purchase reaches the purchase listener, which checks billing again.
        PlayBillingStandIn.purchase("remove_ads")
        // Polled, because the listener's recheck finishes off the test thread.
        waitFor("pro member") { appState.isProMember }
        assertTrue(settings.getSavedIsProMember())
    }

    @Test
    fun savedProStatusIsTrustedForFiveDays() {
        val settings = AppSettingsProvider.provideAppSettings(app)
        settings.setIsProMemberSaved(true)
        // Six days back is past the five-day limit, so the saved pro flag is not taken and the app
        // reports it could not verify.
        settings.setLastTimeProSet(System.currentTimeMillis() - 6.days.inWholeMilliseconds)
        val started = System.currentTimeMillis()
        val appState = startMain().appState
        assertTrue(appState.couldNotVerifyProMembership)
        assertFalse(appState.isProMember)
        // The billing refresh overwrites the saved flag with false and stamps a time no earlier
        // than started.
        waitFor("billing checked") { !settings.getSavedIsProMember() && settings.getLastTimeProSet() >= started }

        // Saved as pro four days ago: still trusted.
        settings.setIsProMemberSaved(true)
        settings.setLastTimeProSet(System.currentTimeMillis() - 4.days.inWholeMilliseconds)
        // Four days is inside the limit, so the freshly saved flag and time are taken as pro.
        assertTrue(appState.getIsProMember())
    }
}
