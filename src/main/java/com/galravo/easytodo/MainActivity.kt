/*
 * Hosts the Compose to-do screen and connects it to injected app state, reminders and ad services.
 * onCreate initializes ads, then creates the interstitial displayer, then hooks the view model's
 * ad request to it, sets the themed content and finally preloads an interstitial. The displayer
 * must be assigned before the ad callback or loadAd can use it. Pro members get no preload, and a
 * shown rating prompt suppresses it.
 */
package com.galravo.easytodo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.galravo.easytodo.controller.AppState
import com.galravo.easytodo.controller.ReminderNotifier
import com.galravo.easytodo.controller.viewmodels.MainViewModel
import com.galravo.easytodo.core.app.SavedThemeType
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.ui.components.main.MainScreen
import com.galravo.easytodo.ui.theme.EasyToDoTheme
import com.galravo.qawazads.LifecycleInterstitialDisplayer
import com.galravo.qawazads.QawazAds
import com.galravo.qawazlogger.logIt
import com.galravo.qawazrating.RatingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.days

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var appState: AppState

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var reminderNotifier: ReminderNotifier

    @Inject
    lateinit var qawazAds: QawazAds

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var interstitialDisplayer: LifecycleInterstitialDisplayer

    /**
     * The viewModels() delegate keeps the same MainViewModel across configuration changes, while
     * this activity is recreated.
     */
    private val model: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        qawazAds.initialize()

        interstitialDisplayer = LifecycleInterstitialDisplayer(this)

        // Each time the state asks for an ad, a coroutine in this activity's lifecycle scope loads
        // and shows one. Load errors are logged as a Throwable built from the error message.
        model.state.onDisplayAd = {
            lifecycleScope.launch {
                interstitialDisplayer.loadAndShowInterstitialAd(
                    adId = getString(R.string.interstitial_ad),
                    onDismissed = {},
                    onError = { Throwable(it.message).logIt() }
                )
            }
        }

        Firebase.analytics

        setContent {
            EasyToDoTheme(
                darkTheme = when (appState.themeType) {
                    SavedThemeType.Light -> false
                    SavedThemeType.Dark -> true
                    SavedThemeType.System -> isSystemInDarkTheme()
                },
                content = {
                    MainScreen(state = model.state, reminderNotifier = reminderNotifier)
                }
            )
        }

        loadAd()
    }

    /**
     * onCreate passes no callback, so onLoaded stays a no-op there.
     */
    private fun loadAd(onLoaded: (InterstitialAd) -> Unit = {}) {
        // Pro members get no preloaded interstitial.
        if (appState.isProMember) return
        lifecycleScope.launch {
            val ratingManager = RatingManager(activity = this@MainActivity)
            // Skip the interstitial when the rating prompt was shown
            if (ratingManager.displayRating(10.days)) {
                return@launch
            }
            // The child coroutine is cancelled together with the outer lifecycle-scoped one.
            launch(Dispatchers.Main) {
                interstitialDisplayer.loadInterstitialAd(
                    adId = getString(R.string.interstitial_ad),
                    onLoaded = onLoaded,
                    onError = { Throwable(it.message).logIt() }
                )
            }
        }
    }

}
