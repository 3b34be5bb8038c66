/*
 * Declares the PATCH calls that ask the discovery backend to refresh stored minimum prices, either
 * for one direction of a journey or for the whole journey.
 */
package ru.cyvatix.api.discover

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path
import ru.cyvatix.api.discover.params.request.DiscoverMinPricesParams

interface DiscoverMinPricesService {

    /**
     * Both ids are substituted into path segments and URL-encoded by Retrofit.
     */
    @PATCH("user/journeys/{journey_id}/directions/{direction_id}/update_min_price")
    fun actualizeDirectionMinPrice(
        @Path("journey_id") journeyId: String,
        @Path("direction_id") directionId: String,
        @Body params: DiscoverMinPricesParams
    ): Completable

    @PATCH("user/journeys/{journey_id}/actualize_min_prices")
    fun actualizeJourneyMinPrices(
        @Path("journey_id") journeyId: String
    ): Completable
}
