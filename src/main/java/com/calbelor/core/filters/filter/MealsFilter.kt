/*
 * Matches proposals whose meal type ranks at least as high as the chosen meal, whose name is the
 * tag.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class MealsFilter(
    val meal: Proposal.MealType,
    items: List<Proposal>
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag = meal.name
    init {
        // Availability needs an exact meal type, while match compares ranks, so a list with only
        // higher-ranked meals leaves this unavailable.
        setState(if (items.any { it.options.mealType == meal }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    override fun match(item: Proposal): Boolean =
        item.options.mealType.rank >= meal.rank
}
