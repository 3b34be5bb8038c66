/*
 * Bed-type filter that accepts every proposal whose bed type is not TWIN.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Proposal.BedType
import com.calbelor.sdk.model.GodHotel

class DoubleBedFilter(items: List<Pair<Proposal, GodHotel>>) : BedTypeFilter(items) {

    override val tag = "BED_TYPE_FILTER_DOUBLE_BED"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        val (proposal) = item
        // Only TWIN is excluded, so DOUBLE and every other bed type pass.
        return proposal.options.bedType != BedType.TWIN
    }
}
