/*
 * Filters proposals by booking agency. The Creator builds one AgencyFilter per GateData, sorted by
 * label and optionally enabled from the filter_gates parameter. The group keeps a proposal only if
 * some enabled agency still has a price for it.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.InvertedFilterGroup
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class AgenciesFilterGroup(items: List<AgencyFilter>) : InvertedFilterGroup<Proposal, AgencyFilter>() {

    override val tag: String = "AgencyFilterGroup"
    /**
     * Fixed once from the constructor list, so a group built from no agencies stays not available.
     */
    private val availability = if (items.isEmpty()) Filter.State.NOT_AVAILABLE else Filter.State.AVAILABLE

    override fun getState() = availability

    init {
        this.items = items
    }

    override fun isEnabled(): Boolean = !(enabledFilters().size == items.size)

    override fun match(item: Proposal): Boolean {
        // With every agency switched off, no proposal can pass.
        if (enabledFilters().isEmpty()) {
            return false
        }
        val filteredTerms = item.filteredNativePrices
        // Each disabled agency's price is removed by its id, so whatever remains comes from
        // enabled agencies.
        items.forEach {
            if (!it.isEnabled()) {
                filteredTerms.remove(it.agency.id)
            }
        }
        return filteredTerms.isNotEmpty()
    }

    class Creator(val agencies: List<GateData>) : FilterCreator<Proposal> {
        override fun create(params: Map<String, String?>?): AgenciesFilterGroup {
            // For example, "a,b" with agencies a, b and c enables a and b and disables c. Without
            // the parameter, setEnabled is never called and each filter keeps its default.
            val enabled = params?.get("filter_gates")?.split(",")?.toSet()
            val items = agencies.map { AgencyFilter(it).apply { enabled?.let { setEnabled(it.contains(agency.id)) } } }.sortedBy { it.agency.label }
            return AgenciesFilterGroup(items)
        }
    }
}
