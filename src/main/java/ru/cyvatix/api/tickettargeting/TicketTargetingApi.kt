/*
 * Creates ticket-targeting Retrofit services over one shared OkHttp client, choosing between the
 * ad host and the tracking host.
 */
package ru.cyvatix.api.tickettargeting

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object TicketTargetingApi {
    const val TICKET_ADS_BASE_URL = "https://mobile-ads.travel.example/v1/"
    const val TRACKING_BASE_URL = "https://mobile-ads-content.travel.example/v1/"

    fun getTicketAdService(okHttpClient: OkHttpClient): TicketTargetingService = create(okHttpClient, TICKET_ADS_BASE_URL)

    fun getTrackingService(okHttpClient: OkHttpClient): TicketTargetingService = create(okHttpClient, TRACKING_BASE_URL)

    /**
     * Both hosts share one service interface, so only the base URL differs between the two
     * services.
     */
    private fun create(okHttpClient: OkHttpClient, baseUrl: String): TicketTargetingService =
        BaseRetrofitBuilder.create(okHttpClient).baseUrl(baseUrl).build().create(TicketTargetingService::class.java)
}
