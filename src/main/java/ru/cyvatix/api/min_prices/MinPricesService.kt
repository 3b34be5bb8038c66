/*
 * Declares the minimum-prices endpoints with RxJava Single results, so the Retrofit that creates
 * this interface needs an RxJava 2 call adapter; each Single sends one request per subscription
 * and emits the parsed body or an error. Two methods query date_picker_prices and two query
 * latest_prices, which decode into different response types.
 */
package ru.cyvatix.api.min_prices

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.min_prices.`object`.CountryLatestPricesResponse
import ru.cyvatix.api.min_prices.`object`.MinPricesResponse
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse

interface MinPricesService {

    @GET("date_picker_prices")
    fun getMinPrices(
        @Query("origin_iata") originIata: String,
        @Query("destination_iata") destinationIata: String,
        @Query("depart_date") departDate: String,
        @Query("return_date") returnDate: String,
        @Query("depart_month") departMonth: String,
        @Query("return_month") returnMonth: String,
        @Query("one_way") oneWay: Boolean
    ): Single<MinPricesResponse>

    /**
     * Sends exactly the same request as getMinPrices and decodes the same response type.
     */
    @GET("date_picker_prices")
    fun getMinPricesForCalendar(
        @Query("origin_iata") originIata: String,
        @Query("destination_iata") destinationIata: String,
        @Query("depart_date") departDate: String,
        @Query("return_date") returnDate: String,
        @Query("depart_month") departMonth: String,
        @Query("return_month") returnMonth: String,
        @Query("one_way") oneWay: Boolean
    ): Single<MinPricesResponse>

    /**
     * Retrofit repeats depart_months[] once per list element, so two months give two such
     * parameters; null trip durations are left out of the query, and Kotlin callers that skip the
     * last argument send disable_external_services=true.
     */
    @GET("latest_prices")
    fun getCalendarPrices(
        @Query("origin_iata") originIata: String,
        @Query("destination_iata") destinationIata: String,
        @Query("affiliate") affiliate: Boolean,
        @Query("only_direct") onlyDirect: Boolean,
        @Query("trip_class") tripClass: Int,
        @Query("depart_months[]") departMonths: List<String>,
        @Query("max_trip_duration") maxTripDuration: Int?,
        @Query("min_trip_duration") minTripDuration: Int?,
        @Query("one_way") oneWay: Boolean,
        @Query("disable_external_services") disableExternalServices: Boolean = true
    ): Single<List<PriceCalendarResponse?>>

    /**
     * A null origin or destination is omitted from the query string, as is a null trip_duration.
     */
    @GET("latest_prices")
    fun getCountryPrices(
        @Query("origin_iata") originIata: String?,
        @Query("destination_iata") destinationIata: String?,
        @Query("beginning_of_period") beginningOfPeriod: String,
        @Query("period_type") periodType: String,
        @Query("trip_duration") tripDuration: Int?,
        @Query("affiliate") affiliate: Boolean,
        @Query("one_way") oneWay: Boolean,
        @Query("show_errors") showErrors: Boolean
    ):  Single<CountryLatestPricesResponse>
}
