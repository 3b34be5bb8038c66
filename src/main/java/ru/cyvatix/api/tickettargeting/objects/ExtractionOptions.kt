package ru.cyvatix.api.tickettargeting.objects

import com.google.gson.annotations.SerializedName

/**
 * Which of the results is the advertised ticket: the strategy ("gate_min_price") and the gate.
 */
class ExtractionOptions(
    val strategy: String?,
    @SerializedName("gate_id") val gateId: Int?
)
