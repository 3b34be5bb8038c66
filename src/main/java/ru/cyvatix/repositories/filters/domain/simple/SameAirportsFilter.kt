/*
 * Keeps only proposals whose connections never change airport, meaning that in each segment every
 * flight departs from the airport where the previous flight arrived. The nested Creator counts
 * same-airport and different-airport connections over the recorded proposals. It makes the filter
 * available only when both kinds occurred.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class SameAirportsFilter(available: Boolean) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = "SameAirportsFilter"
    /**
     * The value is fixed at construction, and getState returns it whatever state is set later.
     */
    private val availability = if (available) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    override fun getState() = availability

    override fun match(item: Proposal): Boolean {
        for (segment in item.segments) {
            if (containsFlightsWithDiffAirports(segment.flights)) return false
        }
        return true
    }

    /**
     * For flights A→B then C→D, B differs from C, so the result is true. An empty list gives false
     * because the range 0 until -1 is empty.
     */
    fun containsFlightsWithDiffAirports(flights: List<Flight>): Boolean {
        if (flights.size == 1) return false
        for (i in 0 until (flights.size - 1)) {
            if (flights[i].arrival != flights[i + 1].departure) return true
        }
        return false
    }

    class Creator : FilterCreator<Proposal> {

        /**
         * The counts add up over every record call and are never reset.
         */
        private var differentAirportsCount: Int = 0
        private var sameAirportsCount: Int = 0

        fun record(data: Proposal) {
            for (segment in data.segments) {
                countFlightsWithDiffAirports(segment.flights)
            }
        }

        /**
         * Each adjacent pair of flights raises exactly one counter, so three flights add two
         * counts.
         */
        fun countFlightsWithDiffAirports(flights: List<Flight>) {
            if (flights.size == 1) return
            for (i in 0 until (flights.size - 1)) {
                if (flights[i].arrival != flights[i + 1].departure) {
                    differentAirportsCount++
                } else {
                    sameAirportsCount++
                }
            }
        }

        // The filter makes sense only when both kinds of connections occur
        override fun create(map: Map<String, String?>?): SameAirportsFilter {
            return SameAirportsFilter(sameAirportsCount > 0 && differentAirportsCount > 0)
        }
    }
}
