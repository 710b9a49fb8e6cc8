// Stand-in for Play Billing's com.android.billingclient.api.Purchase (Play Billing is not served here).
// The stand-in's purchases are always completed ones.
package com.android.billingclient.api

/**
 * products is internal here; Play Billing's Purchase exposes it publicly.
 */
class Purchase internal constructor(internal val products: List<String>) {

    val purchaseState: Int = PurchaseState.PURCHASED

    object PurchaseState {
        const val PURCHASED = 1
    }
}
