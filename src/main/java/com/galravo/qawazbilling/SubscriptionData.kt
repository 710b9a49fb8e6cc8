/*
 * Holds a token string paired with a Long time value.
 */
package com.galravo.qawazbilling

class SubscriptionData(val token: String, val time: Long)
