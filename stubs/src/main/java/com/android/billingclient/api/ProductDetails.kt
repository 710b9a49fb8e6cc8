// Stand-in for Play Billing's com.android.billingclient.api.ProductDetails (Play Billing is not served here).
package com.android.billingclient.api

/**
 * productId is internal here; Play Billing's ProductDetails exposes it.
 */
class ProductDetails internal constructor(internal val productId: String)
