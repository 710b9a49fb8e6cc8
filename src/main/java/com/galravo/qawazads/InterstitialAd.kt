/*
 * Supplies a LifecycleInterstitialDisplayer to Compose UI through a composition local. The
 * activity extension builds one and provides it to its content.
 * rememberLifecycleInterstitialDisplayer first reads that local, and only builds its own instance
 * when none is provided, choosing the constructor arguments by the kind of context it finds.
 */
package com.galravo.qawazads

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.app.ComponentActivity

/**
 * Static and null by default, so a lookup outside any provider sees null and falls through to
 * building a displayer locally.
 */
public val LocalLifecycleInterstitialDisplayer: ProvidableCompositionLocal<LifecycleInterstitialDisplayer?> =
    staticCompositionLocalOf { null }

@Composable
fun ComponentActivity.ProvideLifecycleInterstitialDisplayer(
    content: @Composable () -> Unit
) {
    // With no keys, the first displayer is kept for as long as this call stays in the composition.
    val displayer = remember {
        LifecycleInterstitialDisplayer(this)
    }
    ProvideLifecycleInterstitialDisplayer(
        lifecycleInterstitialDisplayer = displayer,
        content = content
    )
}

@Composable
fun ProvideLifecycleInterstitialDisplayer(
    lifecycleInterstitialDisplayer: LifecycleInterstitialDisplayer,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalLifecycleInterstitialDisplayer provides lifecycleInterstitialDisplayer
    ) {
        content()
    }
}

/**
 * Remember a lifecycle interstitial displayer
 * */
@Composable
public fun rememberLifecycleInterstitialDisplayer(): LifecycleInterstitialDisplayer {
    val lifecycleInterstitial = LocalLifecycleInterstitialDisplayer.current
    if (lifecycleInterstitial != null) return lifecycleInterstitial
    val context = LocalContext.current
    if (context is ComponentActivity) {
        return remember {
            LifecycleInterstitialDisplayer(activity = context)
        }
    } else if (context is Activity) {
        // A plain Activity gets the composition's lifecycle owner and a coroutine scope that is
        // cancelled when this call leaves the composition.
        val lifecycleOwner = LocalLifecycleOwner.current
        val scope = rememberCoroutineScope()
        return remember {
            LifecycleInterstitialDisplayer(
                activity = context,
                lifecycleOwner = lifecycleOwner,
                scope = scope
            )
        }
    } else {
        // Reached for any context that is not an Activity, such as an application context, when no
        // provider is present.
        throw IllegalStateException("No lifecycle interstitial displayer present")
    }
}
