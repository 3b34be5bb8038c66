/*
 * Describes one saved journey as decoded by Gson from the API's snake_case JSON, extending
 * BaseJourney. It bundles the origin, optional destinations, travel periods, weekday and duration
 * filters, preferred categories and visa rules, plus a LimitationsInfo about which constraints
 * applied.
 */
package ru.cyvatix.api.discover.params.response

import com.google.gson.annotations.SerializedName
import ru.cyvatix.api.discover.params.BaseJourney
import ru.cyvatix.api.discover.params.JourneyPlace

data class JourneyResponse(val id: String,
                           val name: String?,
                           val signature: String,
                           @SerializedName("actual") val isActual: Boolean,
                           @SerializedName("direct_flights_only") val directFlightsOnly: Boolean,
                           @SerializedName("created_at") val createdAt: String,
                           @SerializedName("departure_weekdays") val departureWeekdays: List<DepartureWeekday>,
                           val destinations: List<JourneyPlace>?,
                           @SerializedName("durations_range") val durationsRange: DurationsRange,
                           val origin: JourneyPlace,
                           val periods: List<Period>,
                           @SerializedName("notification_required") val notificationRequired: Boolean,
                           @SerializedName("categories") val preferredCategories: List<PreferredCategoryCode>,
                           @SerializedName("prices_range") val pricesRange: PricesRange? = null,
                           @SerializedName("visa_rules") val visaRules: List<VisaRule>,
                           @SerializedName("limitations_info") val limitationsInfo: LimitationsInfo)
    : BaseJourney()
