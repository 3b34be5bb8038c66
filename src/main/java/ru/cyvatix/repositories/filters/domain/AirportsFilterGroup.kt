/*
 * Combines departure, arrival and stopover airport filters into one group. The group rejects a
 * proposal's segments when any disabled airport filter matches them. Creator collects airports
 * through record, and create then sorts each role by city and builds the group. Snapshots store,
 * for each role, only the disabled filters keyed by tag. Restoring walks the same three keys and
 * applies each sub-state only when the matching filter accepts it.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class AirportsFilterGroup(val departures: List<AirportFilter>,
                          val arrivals: List<AirportFilter>,
                          val stopovers: List<AirportFilter>) : SerializableFilterGroup<List<ProposalSegment>, AirportFilter>() {

    private val state: Filter.State
    override val tag: String = "AirportsFilterGroup"

    init {
        items = departures + arrivals + stopovers
        // The group is NOT_AVAILABLE only when all three lists are empty.
        state = if (items.isNotEmpty()) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    override fun getState() = state
    /**
     * The group counts as active once at least one airport is disabled. For example, 5 items with
     * 4 enabled gives true.
     */
    override fun isEnabled() = enabledFilters().size != items.size

    override fun takeSnapshot(): Map<String, Any> = mapOf(Pair(tag, mapOf(
            Pair("AirportsFilterGroup_ARRIVALS", arrivals.snapshotFrom()),
            Pair("AirportsFilterGroup_DEPARTURES", departures.snapshotFrom()),
            Pair("AirportsFilterGroup_STOPOVERS", stopovers.snapshotFrom())
    )))

    /**
     * Returns true only when the snapshot holds a map under this tag, at least one of its role
     * maps is non-empty, and some entry is accepted by the filter with that tag. A missing or
     * differently typed entry yields false.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Map<String, Any>): Boolean = (snapshot[tag] as? Map<String, Map<String, Boolean>>)?.let {
        val itemsMap = serializableFilters().associateBy { it.tag }
        it.filter { it.value.isNotEmpty() }.let {
            it.isNotEmpty() && it.entries.any { canBeRestoredFromSubSnapshot(itemsMap, it.value) }
        }
    } ?: false

    /**
     * A tag with no matching filter counts as false rather than failing.
     */
    fun canBeRestoredFromSubSnapshot(items: Map<String, SerializableFilter<List<ProposalSegment>, Any>>, filterState: Map<String, Boolean>) =
            filterState.isNotEmpty() && filterState.asIterable().any {
                items[it.key]?.canBeRestoredFromSnapshot(it.value) ?: false
            }

    /**
     * When the snapshot has nothing under this tag, no filter changes and Unit is returned.
     */
    override fun restoreStateFromSnapshot(snapshot: Map<String, Any>) = (snapshot[tag] as? Map<String, Any>)?.let {
        it.restoreListFromSnapshot("AirportsFilterGroup_ARRIVALS", arrivals)
        it.restoreListFromSnapshot("AirportsFilterGroup_DEPARTURES", departures)
        it.restoreListFromSnapshot("AirportsFilterGroup_STOPOVERS", stopovers)
    } ?: Unit

    // Rejects the item if any disabled airport filter matches it
    override fun match(item: List<ProposalSegment>) = !items.any {
        // For example, if LED is disabled, a segment with a flight LED→SVO matches that filter, so
        // the group returns false.
        !it.isEnabled() && it.match(item)
    }

    // Only disabled filters are stored in the snapshot
    private fun List<AirportFilter>.snapshotFrom() = filter { !it.isEnabled() }.associate { Pair(it.tag, it.takeSnapshot()) }

    /**
     * Entries are skipped when their tag has no filter in this role or the filter rejects the
     * stored state.
     */
    private fun  Map<String, Any>.restoreListFromSnapshot(key: String, items: List<AirportFilter> ) = (this[key] as? Map<String, Boolean>)?.let {
        val itemsByTag =items.associateBy { it.tag }
        for ((flightNum, state) in it) {
            itemsByTag[flightNum]?.let { filter ->
                if (filter.canBeRestoredFromSnapshot(state)) {
                    filter.restoreStateFromSnapshot(state)
                }
            }
        }
    }

    /**
     * The LinkedHashSets keep the order in which airports were first seen, and AirportFilter
     * equality merges repeats of the same IATA code.
     */
    class Creator(private val allAirportsMap: Map<String, AirportData>) : FilterCreator<List<ProposalSegment>> {
        private val departures = LinkedHashSet<AirportFilter>()
        private val arrivals = LinkedHashSet<AirportFilter>()
        private val stopovers = LinkedHashSet<AirportFilter>()

        /**
         * Every segment needs at least one flight, because first() and last() throw on an empty
         * list. Airports missing from allAirportsMap are skipped. For example, LED→SVO→AER records
         * AER as an arrival and LED as a departure. Its stopover candidates are LED, dropped
         * because it is already a departure, and SVO, which is added.
         */
        fun record(data: List<ProposalSegment>) = data.forEach { segment ->
            val arrivalIata = segment.flights.last().arrival
            allAirportsMap[arrivalIata]?.let {
                arrivals.add(AirportFilter(arrivalIata, it, AirportFilter.Type.ARRIVAL))
            }

            val departureIata = segment.flights.first().departure
            allAirportsMap[departureIata]?.let {
                departures.add(AirportFilter(departureIata, it, AirportFilter.Type.DEPARTURE))
            }

            segment.flights.forEach { flight ->
                val iata = flight.departure
                allAirportsMap[iata]?.let {
                    val airportFilter = AirportFilter(iata, it, AirportFilter.Type.STOPOVER)
                    if (!departures.contains(airportFilter) && !arrivals.contains(airportFilter)) {
                        stopovers.add(airportFilter)
                    }
                }
            }
        }

        /**
         * The params argument is ignored. Sorting makes new lists, so the recorded sets stay
         * intact and create can be called again.
         */
        override fun create(params: Map<String, String?>?): AirportsFilterGroup {
            val departures = this.departures.sortedBy { it.airport.city }
            val arrivals = this.arrivals.sortedBy { it.airport.city }
            val stopovers = this.stopovers.sortedBy { it.airport.city }
            return AirportsFilterGroup(departures, arrivals, stopovers )
        }
    }

    companion object
}
