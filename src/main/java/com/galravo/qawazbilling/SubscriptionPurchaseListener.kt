/*
 * Callbacks for a successful purchase, an invalid one, and untyped messages.
 */
package com.galravo.qawazbilling

interface SubscriptionPurchaseListener {
    fun onPurchased()
    fun onInvalidPurchase(result : Any)
    fun onMessage(message : Any)
}
