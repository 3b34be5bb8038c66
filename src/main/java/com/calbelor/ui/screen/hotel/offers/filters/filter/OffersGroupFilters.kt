/*
 * Groups several offer filters into one, and the group counts as initial only when every member
 * filter is initial.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.FilterGroup

open class OffersGroupFilters<F : OffersFilter> : FilterGroup<Proposal, F>(), OffersFilter {

    override fun match(item: Proposal): Boolean {
        throw NotImplementedError()
    }

    override fun isInInitialState(): Boolean = items.all { it.isInInitialState() }
}
