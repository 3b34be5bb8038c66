/*
 * Creates the Retrofit service for the places host from the caller's OkHttp client builder.
 */
package ru.cyvatix.api.places

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object PlacesApi {
    const val PLACES_BASE_URL = "https://places.travel.example/"

    /**
     * Builds a new OkHttp client from the builder on each call.
     */
    @JvmStatic
    fun getPlacesService(builder: OkHttpClient.Builder): PlacesService =
        BaseRetrofitBuilder.create(builder.build())
            .baseUrl(PLACES_BASE_URL)
            .build()
            .create(PlacesService::class.java)
}
