// Part of the Play Billing stand-in (Play Billing is not served here); not a Play Billing class.
// The stand-in's "Play Store": what is owned. Only a test calls purchase or reset; the app never does,
// so the app alone always sees nothing owned.
package com.android.billingclient.api

import java.util.concurrent.CopyOnWriteArrayList

object PlayBillingStandIn {

    internal val purchases = CopyOnWriteArrayList<Purchase>()

    internal val clients = CopyOnWriteArrayList<BillingClient>()

    /**
     * Makes the product owned, as a completed purchase flow would, and reports the purchase to the
     * PurchasesUpdatedListener of every billing client built so far (none before the app starts).
     */
    fun purchase(productId: String) {
        val purchase = Purchase(listOf(productId))
        purchases.add(purchase)
        clients.forEach { it.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(purchase)) }
    }

    /**
     * Forgets every purchase and every billing client built so far, e.g. between tests.
     */
    fun reset() {
        purchases.clear()
        clients.clear()
    }
}
