// Stand-in for Play Billing's com.android.billingclient.api.BillingResult (Play Billing is not served here).
package com.android.billingclient.api

/**
 * Carries no debug message, unlike Play Billing's BillingResult.
 */
class BillingResult internal constructor(val responseCode: Int)
