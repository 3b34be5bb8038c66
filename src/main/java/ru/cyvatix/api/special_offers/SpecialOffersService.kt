/*
 * Retrofit endpoint that fetches special offers. The locale, origin and destination are sent as
 * query parameters, and the reply stays untyped.
 */
package ru.cyvatix.api.special_offers

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Single

interface SpecialOffersService {

    @GET("special_offers.json")
    fun getSpecialOffers(
        @Query("locale") locale: String,
        @Query("origin") origin: String,
        @Query("destination") destination: String
    ): Single<Any>
}
