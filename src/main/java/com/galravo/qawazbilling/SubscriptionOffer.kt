/*
 * Holds an offer's token, tags and pricing phases, each phase carrying price, micros amount,
 * currency, billing period, cycle count and recurrence mode.
 */
package com.galravo.qawazbilling

class SubscriptionOffer(
    val token : String,
    val offerTags : List<String>,
    val pricingPhaseList : List<PricingPhase>
){
    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
        val billingCycleCount: Int,
        val recurrenceMode: Int
    )
}
