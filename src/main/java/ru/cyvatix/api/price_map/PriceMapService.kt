/*
 * Describes two endpoints under the v3 map base URL, each returning an RxJava Single. The first
 * lists the destinations reachable from an origin IATA code. The second fetches price entries from
 * that origin, narrowed by the filters it is given.
 */
package ru.cyvatix.api.price_map

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.price_map.objects.PriceMapDirectionsResponse
import ru.cyvatix.api.price_map.objects.PriceMapPriceObject

interface PriceMapService {

    @GET("supported_directions.json")
    fun getDirections(
        @Query("origin_iata") iataCode: String?,
        @Query("one_way") oneWay: Boolean,
        @Query("locale") locale: String?
    ): Single<PriceMapDirectionsResponse>

    /**
     * Retrofit leaves out query parameters whose value is null, so any filter left null is not
     * sent. Each list repeats its key once per element, for example visa_rules[]=a&visa_rules[]=b.
     */
    @GET("prices.json")
    fun getPrices(
        @Query("origin_iata") iataCode: String?,
        @Query("period") period: String?,
        @Query("direct") direct: Boolean,
        @Query("one_way") oneWay: Boolean,
        @Query("locale") locale: String?,
        @Query("min_trip_duration_in_days") minTripDurationInDays: Int?,
        @Query("max_trip_duration_in_days") maxTripDurationInDays: Int?,
        @Query("depart_date") departDate: String?,
        @Query("return_date") returnDate: String?,
        @Query("visa_rules[]") visaTypes: List<String>?,
        @Query("depart_months[]") departMonths: List<String>?,
        @Query("number_of_changes") stopCount: String?
    ): Single<List<PriceMapPriceObject>>
}
