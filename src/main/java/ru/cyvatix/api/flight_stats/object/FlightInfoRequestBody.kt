/*
 * Request body for flight-info extraction; clientInfo and tripClass serialize under the keys
 * client_info and trip_class.
 */
package ru.cyvatix.api.flight_stats.`object`

import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.ads.api.entity.ClientInfo
import ru.cyvatix.core.search.`object`.Flight

class FlightInfoRequestBody(
    val flight: Flight,
    @SerializedName("client_info")val clientInfo: ClientInfo,
    @SerializedName("trip_class") val tripClass: String
)
