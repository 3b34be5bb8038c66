/*
 * A proposal passes this meal filter group when at least one enabled meal filter matches it.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal

class OffersMealFilters : OffersGroupFilters<OfferMealsFilter>() {

    override fun match(item: Proposal): Boolean =
        enabledFilters().any { it.match(item) }

    override fun isInInitialState(): Boolean = items.all { it.isInInitialState() }
}
