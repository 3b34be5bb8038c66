/*
 * Wraps the optional flight_info object and exposes it only through getFlightInfo.
 */
package ru.cyvatix.api.flight_stats.`object`

import com.google.gson.annotations.SerializedName

data class FlightInfoResponse(@SerializedName("flight_info") private val flightInfo: FlightInfo?) {
    fun getFlightInfo() = flightInfo
}
