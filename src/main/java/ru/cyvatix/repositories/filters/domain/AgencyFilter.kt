/*
 * A toggle for one agency, available from construction. Its tag embeds the agency id so each
 * agency's tag differs, and it matches proposals whose terms contain that id.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal

class AgencyFilter(val agency: GateData) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = "AgencyFilter_${agency.id}"
    init {
        setState(Filter.State.AVAILABLE)
    }

    override fun match(item: Proposal) = item.terms.containsKey(agency.id)

    override fun reset() {
        params = true
    }
}
