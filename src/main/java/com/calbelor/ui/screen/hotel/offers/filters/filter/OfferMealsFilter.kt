/*
 * Filter that keeps proposals whose meal type ranks at least as high as the chosen meal, and
 * starts enabled when the matching global meal filter was enabled.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams

class OfferMealsFilter(
    val meal: Proposal.MealType,
    items: List<Proposal>,
    private val isEnabledGlobally: Boolean
) : FilterWithoutParams<Proposal>(), OffersFilter {

    init {
        // Availability needs an exact meal-type match, even though match accepts higher ranks too.
        setState(
            if (items.any { it.options.mealType == meal }) Filter.State.AVAILABLE
            else Filter.State.NOT_AVAILABLE
        )
    }

    init {
        // Enable filters if they're enabled globally
        setEnabled(isEnabledGlobally)
    }

    override fun isInInitialState(): Boolean {
        return isEnabledGlobally == isEnabled()
    }

    override fun match(item: Proposal): Boolean {
        // For a filter whose meal has rank 2, proposals of rank 2 or 3 pass and rank 1 fails.
        return item.options.mealType.rank >= meal.rank
    }
}
