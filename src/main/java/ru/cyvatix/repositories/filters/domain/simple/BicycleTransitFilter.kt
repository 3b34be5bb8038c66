/*
 * Keeps only proposals in which every flight's operating carrier lists "bicycle" in the equipment
 * map, and marks itself unavailable when no carrier lists it.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

class BicycleTransitFilter(val equipment: Map<String, List<String>>?) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = "BicycleTransitFilter"
    // Available only if at least one carrier allows bicycle transport
    init {
        setState(if (equipment?.values?.any { it.contains("bicycle") } == true) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: Proposal): Boolean {
        // A carrier missing from the map, or a null map, makes the flight fail, while a proposal
        // with no flights passes.
        return item.allFlights.all { flight ->
            val equipment = equipment?.get(flight.operatingCarrier) ?: emptyList()
            equipment.contains("bicycle")
        }
    }
}
