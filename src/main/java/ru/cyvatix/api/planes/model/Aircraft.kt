/*
 * Gson model of one aircraft type; every field may be null.
 */
package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

class Aircraft(
    val iata: String?,
    val icao: String?,
    val model: String?,
    @SerializedName("raw_model") val modelRaw: String?
)
