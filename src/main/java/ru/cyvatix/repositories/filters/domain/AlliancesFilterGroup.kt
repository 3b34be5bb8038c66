/*
 * Builds one AllianceFilter for each distinct alliance name in the airline data, plus one built
 * with an empty name, and holds them as the group's items. The group rejects a proposal when any
 * of its disabled alliance filters matches it. It always reports the NOT_AVAILABLE state.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

private const val TAG = "AlliancesFilterGroup"

class AlliancesFilterGroup(alliances: List<AllianceFilter>): SerializableFilterGroup<Proposal, AllianceFilter>() {

    private var isEnabled = false
    override val tag = TAG
    override fun getState() = Filter.State.NOT_AVAILABLE
    override fun isEnabled() = isEnabled

    init {
        items = alliances
    }

    // A proposal is rejected if any disabled alliance matches it
    override fun match(item: Proposal) =
        items.none { !it.isEnabled() && it.match(item) }

    companion object Factory {

        /**
         * distinctBy runs before the null check, so all airlines without an alliance collapse into
         * one entry that is then dropped; for example, alliances B, null, A, B give filters A, B
         * and then the appended empty-name filter last.
         */
        fun create(airlines: Map<String, AirlineData>) =
            AlliancesFilterGroup(
                airlines.values.asSequence()
                    .distinctBy { it.allianceName }
                    .filter { it.allianceName != null }
                    .sortedBy { it.allianceName }
                    .map { AllianceFilter(it.allianceName, airlines) }
                    .toMutableList()
                    .apply { add(AllianceFilter("", airlines)) }
            )
    }

}
