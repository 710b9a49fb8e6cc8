/*
 * Declares one suspending call that starts a purchase flow for a product id.
 */
package com.galravo.qawazbilling

interface PurchaseFlowLauncher {
    suspend fun buyRemoveAdsProduct(productId: String)
}
