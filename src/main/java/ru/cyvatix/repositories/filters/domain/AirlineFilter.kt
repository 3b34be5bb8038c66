/*
 * A toggle for one airline code, tagged with that code and available from construction. It matches
 * a proposal when any of its flights has that code as its operatingCarrier.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

class AirlineFilter(
        val iata: String,
        val airline: AirlineData
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = "AirlineFilter_$iata"

    init {
        setState(Filter.State.AVAILABLE)
    }

    override fun match(item: Proposal): Boolean = item.allFlights.any { it.operatingCarrier == iata }

    override fun reset() {
        params = true
    }
}
