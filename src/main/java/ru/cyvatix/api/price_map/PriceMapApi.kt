/*
 * Builds the price map service in two steps. The caller's OkHttpClient.Builder gets read and
 * connect timeouts and is built into a client. That client then goes to BaseRetrofitBuilder with
 * the map base URL.
 */
package ru.cyvatix.api.price_map

import okhttp3.OkHttpClient
import ru.cyvatix.api.BaseRetrofitBuilder
import java.util.concurrent.TimeUnit

object PriceMapApi {
    const val PRICE_MAP_DIRECTIONS_BASE_URL = "https://map.travel.example/v3/"
    /**
     * Value is in milliseconds, so 60000 gives 60 seconds for both the read and connect timeouts.
     */
    const val TIMEOUT_IN_MS = 60000

    fun getService(okHttpClientBuilder: OkHttpClient.Builder): PriceMapService =
        BaseRetrofitBuilder.create(
            createOkHttpClient(okHttpClientBuilder)
        )
            .baseUrl(PRICE_MAP_DIRECTIONS_BASE_URL)
            .build().create(PriceMapService::class.java)

    /**
     * OkHttpClient.Builder setters change the builder in place, so the caller's builder keeps
     * these timeouts after this call.
     */
    private fun createOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder
            .readTimeout(TIMEOUT_IN_MS.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(TIMEOUT_IN_MS.toLong(), TimeUnit.MILLISECONDS)
            .build()
    }
}
