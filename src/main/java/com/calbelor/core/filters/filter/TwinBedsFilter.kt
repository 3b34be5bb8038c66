/*
 * Room filter on an offer's bed type, paired with DoubleBedFilter.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal.BedType
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class TwinBedsFilter(items: List<Pair<Proposal, GodHotel>>) : BedTypeFilter(items) {

    override val tag = "BED_TYPE_FILTER_TWIN_BEDS"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        // Only the offer is taken; the hotel half of the pair is ignored.
        val (proposal) = item
        // Everything except DOUBLE passes, as DoubleBedFilter passes everything except TWIN.
        return proposal.options.bedType != BedType.DOUBLE
    }
}
