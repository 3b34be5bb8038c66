/*
 * Gson-mapped pairing of a gate identifier, read from gate_id, with its tracking script strings.
 */
package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

data class GateScripts(
    @SerializedName("gate_id") val gateKey: String,
    @SerializedName("tracking_scripts") val trackingScripts: List<String>
)
