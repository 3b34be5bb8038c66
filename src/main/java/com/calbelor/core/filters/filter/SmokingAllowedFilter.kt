/*
 * Matches a pair whose proposal options allow smoking; the hotel is ignored, and availability
 * comes from RoomAmenityFilter's any-match check.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class SmokingAllowedFilter(
    items: List<Pair<Proposal, GodHotel>>,
) : RoomAmenityFilter(items) {

    override val tag = "SMOKING_ALLOWED_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        val proposal = item.first
        return proposal.options.smoking
    }
}
