/*
 * Marks proposals whose every flight's operating carrier has a "winter" entry in the equipment
 * map, and is available only when at least one carrier has one.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

import ru.cyvatix.core.search.`object`.Proposal

class WinterTransitFilter(val equipment: Map<String, List<String>>?) : SerializableFilterWithoutParams<Proposal>() {

    override val tag = "WinterTransitFilter"

    init {
        setState(if (equipment?.values?.any { it.contains("winter") } == true) {
            Filter.State.AVAILABLE
        } else {
            Filter.State.NOT_AVAILABLE
        })
    }

    override fun match(item: Proposal): Boolean {
        // If there are no flights, all returns true, so the proposal matches even when equipment
        // is null.
        return item.allFlights.all {
            equipment?.get(it.operatingCarrier)?.contains("winter") == true
        }
    }

}
