/*
 * Sealed base for payment filters. At construction it marks itself AVAILABLE if any listed
 * proposal satisfies the subclass's match. It counts as initial while its enabled flag still
 * equals the global one.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams

sealed class OfferPaymentFilter(
    list: List<Proposal>,
    private val isEnabledGlobally: Boolean
) : FilterWithoutParams<Proposal>(), OffersFilter {

    init {
        setState(
            if (list.any(::match)) Filter.State.AVAILABLE
            else Filter.State.NOT_AVAILABLE
        )
    }

    override fun isInInitialState(): Boolean {
        return isEnabledGlobally == isEnabled()
    }
}
