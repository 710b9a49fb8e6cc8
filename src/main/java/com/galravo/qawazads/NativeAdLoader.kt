/*
 * Supplies the context and ad id for a native ad request, plus a failure callback.
 */
package com.galravo.qawazads

import android.content.Context

internal interface NativeAdLoader {

    val context : Context
    val nativeId : String

    fun onFailure(error : AdError)
}
