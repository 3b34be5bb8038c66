/*
 * Flurry event "Airline Item Open" with the airline name under "Airline"; a null name becomes
 * empty.
 */
package ru.cyvatix.analytics.flurry.about.airlines

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AirlineItemOpenEvent(airlineName: String?) : BaseFlurryEvent() {

    init {
        addParam("Airline", airlineName.orEmpty())
    }

    override fun getId(): String = "Airline Item Open"
}
