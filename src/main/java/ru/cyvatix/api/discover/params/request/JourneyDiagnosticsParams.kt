/*
 * Wraps journey parameters with an optional journey_id that Gson omits when null.
 */
package ru.cyvatix.api.discover.params.request

import com.google.gson.annotations.SerializedName

data class JourneyDiagnosticsParams(
        val journey: JourneyParams,
        @SerializedName("journey_id")
        val journeyId: String? = null
)
