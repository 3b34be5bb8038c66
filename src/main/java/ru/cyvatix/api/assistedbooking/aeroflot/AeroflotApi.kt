/*
 * Builds an AeroflotService on the shared BaseRetrofitBuilder, pointed at the Aeroflot payment
 * host.
 */
package ru.cyvatix.api.assistedbooking.aeroflot

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object AeroflotApi {
    /**
     * The trailing slash is needed because Retrofit resolves the relative path paymentToken
     * against this base.
     */
    const val AEROFLOT_BASE_URL = "https://pay.aeroflot.ru/aeropayment/api/"
    fun getService(okHttpClient: OkHttpClient): AeroflotService {
        return BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(AEROFLOT_BASE_URL)
        .build()
        .create(AeroflotService::class.java)
    }
}
