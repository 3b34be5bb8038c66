/*
 * Passes a list of segments only when every flight in every segment reports wifi, and an empty
 * list passes. The filter is available when at least one FlightInfo has wifi.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.ProposalSegment

class WifiFilter(private val infos: Map<String, FlightInfo>) : SerializableFilterWithoutParams<List<ProposalSegment>>() {
    override val tag: String = "WifiFilter"
    init {
        setState(if (infos.any { it.value.hasWifi() }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: List<ProposalSegment>): Boolean =
        item.all {
            it.flights.all { flight ->
                val key = "Y${flight.operatingCarrier}${flight.number}"
                // The key joins "Y", the operating carrier and the flight number. A missing entry
                // fails the flight and so the whole list.
                val info = infos[key]
                info?.hasWifi() == true
            }
        }
}
