/*
 * Describes a journey search for Gson to serialize, covering origin, destinations, price and
 * duration ranges, travel periods, visa rules, departure weekdays and preferred categories.
 */
package ru.cyvatix.api.discover.params.request

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.discover.params.BaseJourney
import ru.cyvatix.api.discover.params.JourneyPlace

/**
 * SerializedName maps these properties to snake_case JSON keys, and preferredCategories is sent
 * under the key categories. pricesRange is the only nullable field, so it alone can be left out of
 * the JSON.
 */
data class JourneyParams(val name: String,
                         @SerializedName("direct_flights_only")
                         val directFlightsOnly: Boolean,
                         val origin: JourneyPlace,
                         @SerializedName("prices_range")
                         val pricesRange: PricesRange?,
                         val periods: List<Period>,
                         @SerializedName("durations_range")
                         val durationsRange: DurationsRange,
                         val destinations: List<JourneyPlace>,
                         @SerializedName("visa_rules")
                         val visaRules: List<VisaRule>,
                         @SerializedName("departure_weekdays")
                         val departureWeekdays: List<DepartureWeekday>,
                         @SerializedName("categories")
                         val preferredCategories: List<PreferredCategoryCode>
) : BaseJourney()
