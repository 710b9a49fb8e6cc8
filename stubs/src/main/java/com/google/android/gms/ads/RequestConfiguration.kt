// Stand-in for AdMob's com.google.android.gms.ads.RequestConfiguration (play-services-ads is not served here).
package com.google.android.gms.ads

/**
 * The test device ids change no ad here: MobileAds only stores this configuration.
 */
class RequestConfiguration private constructor(val testDeviceIds: List<String>) {

    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>): Builder {
            this.testDeviceIds = testDeviceIds
            return this
        }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
