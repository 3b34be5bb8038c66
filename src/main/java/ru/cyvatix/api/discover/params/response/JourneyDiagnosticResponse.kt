/*
 * Diagnostic result read by Gson holding error and warning strings, plus destinations flagged as
 * expensive or visa-limited. The JSON key visa_limited_destinations fills the visaDestinations
 * property.
 */
package ru.cyvatix.api.discover.params.response

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.discover.params.JourneyPlace

data class JourneyDiagnosticResponse(
        val errors: List<String>,
        val warnings: List<String>,
        @SerializedName("expensive_destinations")
        val expensiveDestinations: List<JourneyPlace>,
        @SerializedName("visa_limited_destinations")
        val visaDestinations: List<JourneyPlace>
) {

    /**
     * String codes to compare against entries of the errors list.
     */
    companion object {
        const val FATAL_ERROR_INVALID_JOURNEY = "invalid_journey"
        const val FATAL_ERROR_DUPLICATE_JOURNEY = "duplicate_journey"
        const val FATAL_ERROR_NO_CORRECT_DESTINATIONS = "no_correct_destinations"
        const val FATAL_ERROR_NO_CORRECT_DATES = "no_correct_dates"
    }
}
