/*
 * Builds the aircraft type service: the caller's OkHttpClient goes to BaseRetrofitBuilder.create,
 * gets BASE_URL as its base, and Retrofit turns PlanesService into a callable proxy.
 */
package ru.cyvatix.api.planes

import okhttp3.OkHttpClient
import ru.cyvatix.api.BaseRetrofitBuilder

object PlanesApi {
    const val BASE_URL = "https://planes.travel.example/"

    fun getPlanesService(okHttpClient: OkHttpClient): PlanesService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(PlanesService::class.java)
}
