/*
 * Supplies a SubscriptionHandler to Compose content through a static composition local: a provider
 * wraps content, an Activity extension builds and remembers one, and rememberSubscriptionHandler
 * reads the provided handler or builds one from an Activity context.
 */
package com.galravo.qawazbilling

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope

val LocalSubscriptionHandler = staticCompositionLocalOf<SubscriptionHandler?> { null }

@Composable
fun ProvideSubscriptionHandler(
    subscriptionHandler: SubscriptionHandler,
    content: @Composable () -> Unit
) = CompositionLocalProvider(LocalSubscriptionHandler provides subscriptionHandler) {
    content()
}

/**
 * Remembering keeps one handler instance across recompositions of this provider.
 */
@Composable
fun Activity.ProvideSubscriptionHandler(
    scope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable () -> Unit
) = ProvideSubscriptionHandler(subscriptionHandler = remember { SubscriptionHandler(this, scope) }, content = content)

@Composable
fun rememberSubscriptionHandler(
    scope: CoroutineScope,
): SubscriptionHandler {
    val context = LocalContext.current
    val subscriptionHandler = LocalSubscriptionHandler.current
    // Computed once; a handler provided or a scope changed later is ignored.
    return remember {
        if (subscriptionHandler != null) {
            return@remember subscriptionHandler
        } else {
            // With no provider, a non-Activity context makes error throw IllegalStateException.
            if (context is Activity) {
                SubscriptionHandler(context, scope)
            } else error("You must provide subscription handler using ProvideSubscriptionHandler")
        }
    }
}
