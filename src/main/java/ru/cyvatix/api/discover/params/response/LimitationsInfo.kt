/*
 * Reports which limitations affected a journey: warning codes, plus the destinations flagged for
 * visa rules or for being expensive.
 */
package ru.cyvatix.api.discover.params.response

import com.google.gson.annotations.SerializedName
import ru.cyvatix.api.discover.params.JourneyPlace

data class LimitationsInfo(val warnings: List<String>,
                           @SerializedName("visa_limited_destinations") val visaLimitedDestinations: List<JourneyPlace>,
                           @SerializedName("expensive_destinations") val expensiveDestinations: List<JourneyPlace>) {
    /**
     * These warning codes can be compared against entries of warnings; each one names a
     * direct-flight, visa or price limitation.
     */
    companion object {
        const val WARNING_DIRECT_FLIGHTS_LIMITATION = "direct_flights_limitation"
        const val WARNING_VISA_LIMITATION = "visa_limitation"
        const val WARNING_PRICE_LIMITATION = "price_limitation"
    }
}
