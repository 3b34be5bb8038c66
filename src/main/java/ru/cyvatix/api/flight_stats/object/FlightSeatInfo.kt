/*
 * Holds seat dimensions and descriptions for a flight. Every field is nullable, and the four
 * notation and description fields read snake_case JSON keys.
 */
package ru.cyvatix.api.flight_stats.`object`

import com.google.gson.annotations.SerializedName

class FlightSeatInfo(
    val pitch: Float?,
    val width: Float?,
    val flatness: String?,
    val type: String?,
    @SerializedName("pitch_notation") val pitchNotation: String?,
    @SerializedName("width_notation") val widthNotation: String?,
    @SerializedName("pitch_description") val pitchDescription: String?,
    @SerializedName("width_description") val widthDescription: String?,
) {
    /**
     * String values for measurement units and comparative descriptions; nothing in this class
     * references them.
     */
    companion object {
        const val INCH_NOTATION = "inch"
        const val CM_NOTATION = "cm"
        const val DESCRIPTION_NARROW = "narrow"
        const val DESCRIPTION_STANDARD = "standard"
        const val DESCRIPTION_WIDER = "wider"
    }
}
