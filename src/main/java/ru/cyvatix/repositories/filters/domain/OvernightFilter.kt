/*
 * Rejects proposals in which any segment has an overnight connection. OvernightStopoverChecker
 * decides this for each pair of consecutive flights from the connection minutes and the earlier
 * flight's arrival hour. The filter takes no params and is always available.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.OvernightStopoverChecker

class OvernightFilter() : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    override val tag = "OvernightFilter"
    init {
        setState(Filter.State.AVAILABLE)
    }

    private val stopoverChecker = OvernightStopoverChecker()

    override fun match(item: List<ProposalSegment>): Boolean {
        return item.none { segment ->
            return@none segment.flights.mapIndexedNotNull { index, flight ->
                if (index == 0) return@mapIndexedNotNull null

                val stopOverDuration = flight.departureInMinutes - segment.flights[index - 1].arrivalInMinutes
                return@mapIndexedNotNull stopoverChecker.isOvernight(
                    stopOverDuration.toLong(),
                    segment.flights[index - 1].arrivalInHoursFromDayBeginning
                )
            }.any { it }
        }
    }
}
