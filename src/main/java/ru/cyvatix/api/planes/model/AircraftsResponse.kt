/*
 * Gson wrapper that maps the JSON "aircraft_types" array onto items.
 */
package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

class AircraftsResponse(
    @SerializedName("aircraft_types") val items: List<Aircraft>
)
