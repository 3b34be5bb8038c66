/*
 * Keeps proposals whose gate name equals the given name, which also serves as the tag.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class GateNameFilter(val name: String) : SerializableFilterWithoutParams<Proposal>() {
    override val tag = name
    init {
        // The filter is always available because it checks no items.
        setState(Filter.State.AVAILABLE)
    }
    override fun match(item: Proposal): Boolean =
        item.gate.name == name
}
