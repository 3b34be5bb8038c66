/*
 * Represents one airport as a filter over a proposal's list of segments. Its IATA code sets both
 * the tag and equality, so filters for the same airport in different roles compare equal and share
 * a tag.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment

class AirportFilter(val iata: String, val airport: AirportData, private val type: Type) : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    /**
     * For example, iata "LED" gives the tag "AirportFilter_LED". The group uses this tag to find
     * the filter when restoring a snapshot.
     */
    override val tag: String = "AirportFilter_$iata"

    enum class Type {
        DEPARTURE,
        ARRIVAL,
        STOPOVER
    }

    private var state: Filter.State = Filter.State.AVAILABLE


    override fun getState() = state

    // Matches when any flight of any segment departs from or arrives at this airport
    override fun match(item: List<ProposalSegment>): Boolean = item.any { s -> s.flights.any({f -> f.departure == iata || f.arrival == iata }) }

    override fun reset() {
        params = true
    }

    /**
     * Type and airport are not compared, so the DEPARTURE and STOPOVER filters for one IATA code
     * are equal. The Creator relies on this in its contains checks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        val other1 = other as AirportFilter
        if (iata != other1.iata) return false
        if (tag != other1.tag) return false
        if (state != other1.state) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so equal filters collapse in hash-based sets.
     */
    override fun hashCode(): Int {
        var result = iata.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    companion object
}
