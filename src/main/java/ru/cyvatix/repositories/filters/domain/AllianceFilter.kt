/*
 * Filters proposals by airline alliance. It looks up each flight's operating carrier in the given
 * airline map, and the tag is built from the alliance name.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

open class AllianceFilter(val name: String, private val airlines: Map<String, AirlineData>) : SerializableFilterWithoutParams<Proposal>() {
    private var state: Filter.State = Filter.State.AVAILABLE

    override val tag: String = "AllianceFilter_$name"

    override fun getState() = state


    // A blank name matches flights whose operating carrier has no alliance
    override fun match(item: Proposal): Boolean = item.getAllFlights().map({ airlines[it.operatingCarrier]?.allianceName })
            .any({ if (name.isNotBlank()) name == it else it.isNullOrBlank() })

    override fun reset() {
        params = true
    }
}
