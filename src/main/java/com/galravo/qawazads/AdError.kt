/*
 * Carries an ad failure's message, code and domain, any of which may be null.
 */
package com.galravo.qawazads

class AdError(
    val message: String?,
    val code: Int?,
    val domain: String?
) {
    override fun toString(): String {
        return "AdError : $domain:$code -> $message"
    }
}
