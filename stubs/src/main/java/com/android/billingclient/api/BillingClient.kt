// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (Play Billing is not served
// here). No Play Store: it connects at once and answers unpaid. Nothing is owned and a purchase flow
// ends cancelled, unless a test gives a purchase through PlayBillingStandIn. Answers are given on the
// calling thread.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

/**
 * Every requested product id comes back with details, even an id Play has never heard of, whereas
 * Play Billing returns details only for products it knows. Any product type other than INAPP
 * always queries to an empty list, enablePendingPurchases does nothing, and each built client is
 * kept so that PlayBillingStandIn.purchase can call its purchases listener.
 */
class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener) {

    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) return listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
        val purchases = if (params.productType == ProductType.INAPP) PlayBillingStandIn.purchases else emptyList()
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), purchases)
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) return listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), params.productList.map { ProductDetails(it.productId) })
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun enablePendingPurchases(): Builder = this

        fun build(): BillingClient {
            val client = BillingClient(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
            PlayBillingStandIn.clients.add(client)
            return client
        }
    }

    internal fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        purchasesUpdatedListener.onPurchasesUpdated(result, purchases)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
