package ru.cyvatix.api.discover.params.response

import com.google.gson.annotations.SerializedName
import ru.cyvatix.api.discover.params.BaseJourney
import ru.cyvatix.api.discover.params.JourneyPlace

data class JourneyResponse(override val id: String,
                           override val name: String?,
                           override val signature: String,
                           @SerializedName("actual") override val isActual: Boolean,
                           @SerializedName("direct_flights_only") override val directFlightsOnly: Boolean,
                           @SerializedName("created_at") override val createdAt: String,
                           @SerializedName("departure_weekdays") override val departureWeekdays: List<DepartureWeekday>,
                           override val destinations: List<JourneyPlace>?,
                           @SerializedName("durations_range") override val durationsRange: DurationsRange,
                           override val origin: JourneyPlace,
                           override val periods: List<Period>,
                           @SerializedName("notification_required") override val notificationRequired: Boolean,
                           @SerializedName("categories") override val preferredCategories: List<PreferredCategoryCode>,
                           @SerializedName("prices_range") override val pricesRange: PricesRange? = null,
                           @SerializedName("visa_rules") override val visaRules: List<VisaRule>,
                           @SerializedName("limitations_info") val limitationsInfo: LimitationsInfo)
    : BaseJourney()
