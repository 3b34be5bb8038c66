/*
 * Keeps a list of segments only when every flight has a FlightInfo reporting USB. Each FlightInfo
 * is looked up by "Y", operating carrier and flight number, and a flight with no info fails. The
 * filter is available only if some info reports USB.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.ProposalSegment

class UsbFilter(private val infos: Map<String, FlightInfo>) : SerializableFilterWithoutParams<List<ProposalSegment>>() {
    override val tag: String = "UsbFilter"

    init {
        setState(if (infos.any { it.value.hasUsb() }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        return item.all { it.flights.all { flight -> infos["Y${flight.operatingCarrier}${flight.number}"]?.hasUsb() == true } }
    }
}
