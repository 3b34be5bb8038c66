/*
 * Keeps only proposals in which every flight has a flight-info entry reporting multimedia; the
 * filter is available only if at least one info in the map reports multimedia.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.ProposalSegment

class MultimediaFilter(private val infos: Map<String, FlightInfo>) :
    SerializableFilterWithoutParams<List<ProposalSegment>>() {

    override val tag = "MultimediaFilter"
    init {
        setState(if (infos.values.any { it.hasMultimedia() }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        for (segment in item) {
            for (flight in segment.flights) {
                val carrier = flight.operatingCarrier
                val number = flight.number
                // The key is a fixed prefix followed by the operating carrier and the flight
                // number. A missing entry rejects the item, and an item with no flights matches.
                val info = infos["Y" + carrier + number]
                if (info == null || !info.hasMultimedia()) return false
            }
        }
        return true
    }
}
