package com.galravo.qawazbilling

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Subscriptions over Play Billing, built with the context and scope it would work in. Nothing calls
 * a member of it yet, so it has none.
 */
class SubscriptionHandler(context: Context, scope: CoroutineScope)
