/*
 * Combines meal filters with OR: a proposal passes if any enabled one matches, so none enabled
 * passes nothing.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class MealsFilters : SerializableFilterGroup<Proposal, MealsFilter>() {

    override val tag = "MEALS_FILTERS"

    override fun match(item: Proposal): Boolean =
        enabledFilters().any { it.match(item) }
}
