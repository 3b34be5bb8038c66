/*
 * Groups aircraft filters and hides proposals flown on switched-off types. The Creator's record
 * must see the proposals before create, because create builds filters only from the equipment
 * codes record collected. Codes are grouped by known model name, and codes without a model go into
 * one Unknown filter sorted last.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.InvertedFilterGroup
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class AircraftsFilterGroup(items: List<AircraftFilter>) : InvertedFilterGroup<Proposal, AircraftFilter>() {

    override val tag: String = "AircraftsFilterGroup"
    /**
     * Zero or one aircraft type leaves nothing to choose between, so the group needs at least two.
     */
    private val availability = if (items.size > 1) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    override fun getState() = availability

    init {
        this.items = items
    }

    override fun isEnabled(): Boolean = !(enabledFilters().size == items.size)

    /**
     * Any disabled filter that matches rejects the proposal. With type A off, a trip with one type
     * A leg and one type B leg fails.
     */
    override fun match(item: Proposal): Boolean = items.none { !it.isEnabled() && it.match(item) }

    class Creator(private val knownAircrafts: Map<String, Aircraft>) : FilterCreator<Proposal> {

        private val equipmentSet = mutableSetOf<String>()

        fun record(data: Proposal) {
            // Null equipment is stored as an empty string, which lands in Unknown unless
            // knownAircrafts has a model for it. The set keeps growing across calls.
            equipmentSet.addAll(data.allFlights.map { it.equipment ?: "" })
        }

        /**
         * The params argument is ignored.
         */
        override fun create(params: Map<String, String?>?): AircraftsFilterGroup = equipmentSet
                .groupBy { getAircraftName(it) }
                .map { (title, iatas) -> createFilter(title, iatas.toHashSet()) }
                .sortedWith(Comparator { o1, o2 -> nullsLast(naturalOrder<String>()).compare(o1.title, o2.title) })
                .let { AircraftsFilterGroup(it) }

        fun getAircraftName(iata: String) = knownAircrafts[iata]?.model

        fun createFilter(title: String?, iatas: Set<String>): AircraftFilter =
                if (title == null) AircraftFilter.Unknown(iatas) else AircraftFilter.Regular(title, iatas)
    }
}
