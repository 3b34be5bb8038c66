/*
 * Holds a journey preset that Gson fills from JSON on top of BaseJourney; the keys "categories"
 * and "durations_range" map to renamed fields, and any key missing from the JSON leaves its field
 * null.
 */
package ru.cyvatix.screen.discovery.remoteconfig

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.discover.params.BaseJourney
import ru.cyvatix.api.discover.params.JourneyPlace

class RemoteConfigJourneyModel : BaseJourney() {
    var id: String? = null
    var name: String? = null
    @SerializedName("categories") var preferredCategories: List<BaseJourney.PreferredCategoryCode>? = null
    @SerializedName("durations_range") var durationsRange: BaseJourney.DurationsRange? = null
    var periods: List<BaseJourney.Period>? = null
    var destinations: List<JourneyPlace>? = null
}
