/*
 * Payment filter that keeps only pay-later proposals, reusing the parent's availability check and
 * its initial-state comparison.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal

class OfferPaymentAtHotelFilter(
    items: List<Proposal>,
    isEnabledGlobally: Boolean
) : OfferPaymentFilter(items, isEnabledGlobally) {

    init {
        // Enable filters if they're enabled globally
        setEnabled(isEnabledGlobally)
    }

    override fun match(item: Proposal): Boolean {
        return item.options.payLater
    }
}
