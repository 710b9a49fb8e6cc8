// Stand-in for AdMob's com.google.android.gms.ads.identifier.AdvertisingIdClient
// (play-services-ads-identifier is not served here). There are no Google Play services here, so asking
// for the advertising id fails as it does on a device without them.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.io.IOException

class AdvertisingIdClient private constructor() {

    class Info(val id: String?)

    companion object {
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info {
            // Throws on any thread; the real client also throws IllegalStateException on the main
            // thread.
            throw IOException("Google Play services are not available")
        }
    }
}
