package com.galravo.qawazbilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One-time (in-app) products over Play Billing: tells whether any is owned and launches the purchase
 * flow of one. The purchase listener runs in `scope` after each completed purchase.
 */
class BaseInAppProduct(context: Context, private val scope: CoroutineScope) {

    /**
     * Defaults to a no-op, so a purchase that completes before setPurchaseListener is called
     * triggers nothing.
     */
    private var purchaseListener: () -> Unit = {}

    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        // Cancelled or failed flows end here too; only a successful one carries purchases.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return@PurchasesUpdatedListener
        // The callback runs in scope, so it is no longer started once scope is cancelled.
        scope.launch {
            purchaseListener()
        }
    }

    /**
     * The client is built with the object but connects only when connect() is first called.
     * enablePendingPurchases is set before build.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    fun setPurchaseListener(listener: () -> Unit) {
        purchaseListener = listener
    }

    /**
     * False when billing could not be reached, as when nothing is owned.
     */
    suspend fun isAnyPurchased(): Boolean {
        if (!connect()) return false
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        // The result code is not checked; only the purchase list passed back decides the answer.
        val purchases = suspendCoroutine { continuation ->
            billingClient.queryPurchasesAsync(params) { _, purchases -> continuation.resume(purchases) }
        }
        // Pending purchases do not count; only the PURCHASED state makes this true.
        return purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Launches the purchase flow of the in-app product; its outcome arrives at the purchase listener.
     * Returns without a flow when billing could not be reached or the product is unknown.
     */
    suspend fun buyRemoveAdsProduct(activity: Activity, productId: String) {
        if (!connect()) return
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // Only the first returned details is used, and an empty list returns without launching a
        // flow.
        val productDetails = suspendCoroutine<ProductDetails?> { continuation ->
            billingClient.queryProductDetailsAsync(params) { _, details -> continuation.resume(details.firstOrNull()) }
        } ?: return
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build()
        // The returned BillingResult is not kept. The outcome of the flow reaches the app only
        // through purchasesUpdatedListener.
        billingClient.launchBillingFlow(activity, flowParams)
    }

    private suspend fun connect(): Boolean {
        // A client that is already connected is reused without a new setup handshake.
        if (billingClient.isReady) return true
        return suspendCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Any setup result other than OK makes the callers return without querying.
                    continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                }

                // A later call connects again.
                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }
}
