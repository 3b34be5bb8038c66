/*
 * Declares Retrofit endpoints for flight statistics, per-plane statistics and flight-info
 * extraction. Each returns an RxJava Single that emits the parsed body.
 */
package ru.cyvatix.api.flight_stats

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.cyvatix.api.flight_stats.`object`.FlightInfoRequestBody
import ru.cyvatix.api.flight_stats.`object`.FlightInfoResponse
import ru.cyvatix.api.flight_stats.`object`.FlightStatsData
import ru.cyvatix.api.flight_stats.`object`.PlaneStatsData

interface FlightStatsService {

    /**
     * The path pieces join with a hyphen, so airline "SU" and number 100 request
     * reports/SU-100.json.
     */
    @GET("reports/{AirlineCode}-{FlightNumber}.json")
    fun loadFlightStats(
        @Path("AirlineCode") airlineCode: String,
        @Path("FlightNumber") flightNumber: Int,
        @Query("signature") signature: String
    ): Single<FlightStatsData>

    /**
     * Code and number join with no separator here, so "SU" and 100 give v1/flights/SU100.json.
     */
    @GET("v1/flights/{AirlineCode}{FlightNumber}.json")
    fun loadPlaneStats(
        @Path("AirlineCode") airlineCode: String,
        @Path("FlightNumber") flightNumber: Int,
        @Query("signature") signature: String,
        @Query("equipment") equipment: String
    ): Single<PlaneStatsData>

    /**
     * Posts the flight, client info and trip class as a JSON body.
     */
    @POST("api/v2/flight_info_extractions.json")
    fun loadFlightInfo(
        @Body flightInfoRequestBody: FlightInfoRequestBody
    ): Single<FlightInfoResponse>
}
