/*
 * Builds a KiwiService on the shared BaseRetrofitBuilder from a caller-supplied OkHttpClient.
 */
package ru.cyvatix.api.assistedbooking.kiwi

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object KiwiApi {
    const val KIWI_PAYMENT_BASE_URL = "https://app.zooz.com/mobile/"
    const val KIWI_SANDBOX_PAYMENT_BASE_URL = "https://sandbox.zooz.com/mobile/"

    /**
     * Always builds against KIWI_PAYMENT_BASE_URL, so targeting KIWI_SANDBOX_PAYMENT_BASE_URL
     * means changing the baseUrl call below.
     */
    fun getService(okHttpClient: OkHttpClient): KiwiService {
        val builder = BaseRetrofitBuilder.create(okHttpClient)
        // Retrofit.Builder changes itself in place, so the URL is set even though baseUrl's return
        // value is ignored.
        builder.baseUrl(KIWI_PAYMENT_BASE_URL)
        return builder.build().create(KiwiService::class.java)
    }
}
