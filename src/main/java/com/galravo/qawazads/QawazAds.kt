/*
 * Wraps a Context to start the Mobile Ads SDK with a set of test device ids and to read this
 * device's advertising id off the calling thread.
 */
package com.galravo.qawazads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QawazAds(private val context: Context){

    /**
     * The SDK's global request configuration is set from these ids alone once initialization has
     * been started.
     */
    fun initialize(testDeviceIds: List<String> = listOf("YOUR_TEST_DEVICE_ID")) {
        MobileAds.initialize(context)
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().apply {
                setTestDeviceIds(testDeviceIds)
            }.build()
        )
    }

    suspend fun getTestDeviceId(): String? {
        return try {
            // The advertising id lookup blocks, so it runs on the IO dispatcher.
            val idInfo = withContext(Dispatchers.IO) {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            }
            idInfo.id
        } catch (e: CancellationException) {
            // A cancelled caller stops here rather than going on with null.
            throw e
        } catch (e: Exception) {
            // Any other exception yields null, as does info that carries no id.
            null
        }
    }
}
