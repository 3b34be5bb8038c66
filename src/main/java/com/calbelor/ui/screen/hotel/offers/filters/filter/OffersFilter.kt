/*
 * Filter over proposals that can report whether it still holds its starting settings.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter

interface OffersFilter : Filter<Proposal> {

    fun isInInitialState(): Boolean
}
