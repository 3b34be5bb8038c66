/*
 * Reads segments, passengers, trip class and currency from SearchParams once, at construction, for
 * Gson to write as the search part of a request.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment

/**
 * The search a mobile intelligence request is about, under "search_info".
 */
class SearchInfo(searchParams: SearchParams) {
    val segments: List<Segment> = searchParams.segments
    val passengers: Passengers = searchParams.passengers
    /**
     * Only tripClass gets a snake-case JSON name; the other fields keep their property names.
     */
    @SerializedName("trip_class")
    val tripClass: String = searchParams.tripClass
    val currency: String? = searchParams.currency
}
