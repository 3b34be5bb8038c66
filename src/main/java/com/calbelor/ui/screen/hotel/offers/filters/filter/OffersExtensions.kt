/*
 * Applies the meal, payment and bed-type groups to proposals, keeping an offer only when every
 * enabled group accepts it, so the groups combine by AND.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter

fun List<Proposal>.filter(filters: OffersFilters): List<Proposal> {
    return applyProposalFilters(
        offers = this,
        filters.mealsFilters,
        filters.paymentFilters,
        filters.bedTypeFilters
    )
}

fun applyProposalFilters(offers: List<Proposal>, vararg filters: Filter<Proposal>): List<Proposal> {
    val activeFilters = filters.filter { it.isEnabled() }

    // With no enabled group the original list is returned unchanged.
    if (activeFilters.isEmpty()) return offers

    return offers.filter { offer -> activeFilters.all { it.match(offer) } }
}
