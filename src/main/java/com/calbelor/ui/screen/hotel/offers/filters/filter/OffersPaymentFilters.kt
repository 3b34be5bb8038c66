/*
 * A proposal passes this payment filter group only when every enabled payment filter matches it,
 * so with none enabled all proposals pass.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal

class OffersPaymentFilters : OffersGroupFilters<OfferPaymentFilter>() {

    override fun match(item: Proposal): Boolean =
        enabledFilters().all { it.match(item) }

    override fun isInInitialState(): Boolean = items.all { it.isInInitialState() }
}
