/*
 * Flurry event "Start Search" that describes the search: its source (empty when null), trip class,
 * segment count and total passengers.
 */
package ru.cyvatix.analytics.flurry.search

import ru.cyvatix.analytics.flurry.BaseFlurryEvent
import ru.cyvatix.core.search.params.SearchParams

class StartSearchFlurryEvent(searchParams: SearchParams, source: String?) : BaseFlurryEvent() {

    init {
        addParam("Source", source.orEmpty())
        addParam("Trip Class", searchParams.tripClass)
        addParam("Segments", searchParams.segments.size.toString())
        // All passenger kinds are summed; for example, 2 adults, 1 child and 1 infant log "4".
        addParam("Passengers", with(searchParams.passengers) { adults + children + infants }.toString())
    }

    override fun getId(): String = "Start Search"
}
