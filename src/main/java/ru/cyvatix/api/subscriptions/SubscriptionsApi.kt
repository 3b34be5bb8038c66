/*
 * Builds a subscriptions client by giving the shared builder the subscriptions host as its base
 * URL.
 */
package ru.cyvatix.api.subscriptions

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object SubscriptionsApi {

    /**
     * Each call builds a new Retrofit instance, so callers that want one client keep the returned
     * service.
     */
    fun getService(okHttpClient: OkHttpClient): SubscriptionsService =
        BaseRetrofitBuilder.create(okHttpClient).apply {
            baseUrl(SubscriptionsConstants.SUBSCRIPTIONS_HOST)
        }.build().create(SubscriptionsService::class.java)

}
