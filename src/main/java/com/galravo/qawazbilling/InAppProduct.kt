package com.galravo.qawazbilling

import android.app.Activity

/**
 * A single item linked to a specific activity, by using this class purchase flow can be launched without activity
 */
class InAppProduct(val base: BaseInAppProduct, val activity: Activity) : PurchaseFlowLauncher {
    /**
     * Passes the bound activity, so callers launch the purchase without holding one.
     */
    override suspend fun buyRemoveAdsProduct(productId: String) {
        base.buyRemoveAdsProduct(activity, productId)
    }
}
