/*
 * Groups per-airline toggles. A proposal passes unless a disabled airline operates one of its
 * flights, and the group is not available when built from no airlines.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.InvertedFilterGroup
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class AirlinesFilterGroup(items: List<AirlineFilter>) : InvertedFilterGroup<Proposal, AirlineFilter>() {

    override val tag: String = "AirlinesFilterGroup"

    private val availability = if (items.isEmpty()) Filter.State.NOT_AVAILABLE else Filter.State.AVAILABLE

    override fun getState() = availability

    init {
        this.items = items
    }

    /**
     * The group counts as active only while at least one airline is switched off.
     */
    override fun isEnabled(): Boolean = !(enabledFilters().size == items.size)

    override fun match(item: Proposal): Boolean = items.none { !it.isEnabled() && it.match(item) }

    class Creator(private val airlines: Map<String, AirlineData>) : FilterCreator<Proposal> {

        override fun create(params: Map<String, String?>?): AirlinesFilterGroup {
            // filter_airlines is a comma-separated list of codes. When it is given, only the
            // listed airlines start enabled, so "SU" leaves every other airline off. When it is
            // absent, each filter keeps its default.
            val enabled = params?.get("filter_airlines")?.split(",")?.toSet()
            val result = airlines
                    .map { (iata, airline) -> AirlineFilter(iata, airline).apply { enabled?.let { setEnabled(it.contains(iata)) } } }
                    .sortedBy { it.airline.name }
            return AirlinesFilterGroup(result)
        }
    }

}
