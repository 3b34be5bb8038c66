/*
 * Combines property-type filters over proposal-hotel pairs with OR: a pair passes when any enabled
 * filter matches, so with none enabled match returns false.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class PropertyTypeFinalFilters : SerializableFilterGroup<Pair<Proposal, GodHotel>, PropertyTypeFinalFilter>() {
    override val tag: String = "PROPERTY_TYPE_FINAL_FILTERS"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        return this.enabledFilters().any { it.match(item) }
    }
}
