/*
 * Builds the Retrofit service for the tracking endpoints on a given OkHttp client.
 */
package ru.cyvatix.api.mobiletracking

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object MobileTrackingApi {
    /**
     * Mutable static field; changing it affects only services built afterwards.
     */
    @JvmField
    var TRACKING_BASE_URL = "https://mobile-tracking.example/api/v1/"

    fun getService(okHttpClient: OkHttpClient): MobileTrackingService {
        val builder = BaseRetrofitBuilder.create(okHttpClient)
        builder.baseUrl(TRACKING_BASE_URL)
        return builder.build()
            .create(MobileTrackingService::class.java)
    }
}
