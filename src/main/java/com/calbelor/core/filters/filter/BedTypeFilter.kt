/*
 * Sealed base for bed-type room filters. At construction it marks itself available only when the
 * given proposals include at least one TWIN and at least one DOUBLE, so a choice of bed type
 * exists.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Proposal.BedType
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

sealed class BedTypeFilter(
    list: List<Pair<Proposal, GodHotel>>
) : RoomAmenityFilter(list) {
    init {
        // This runs in the base constructor, before any subclass property is initialized, so the
        // check relies only on the list parameter.
        setState(if (checkAvailability(list)) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }

    fun checkAvailability(
        list: List<Pair<Proposal, GodHotel>>
    ): Boolean {
        var hasSingleBed = false
        var hasDoubleBed = false
        // Only the proposal half of each pair is read. Bed types other than TWIN and DOUBLE set
        // neither flag.
        list.forEach { (proposal) ->
            if (proposal.options.bedType == BedType.TWIN) {
                hasSingleBed = true
            } else if (proposal.options.bedType == BedType.DOUBLE) {
                hasDoubleBed = true
            }
            // The loop stops at the first point where both kinds have been seen. For example,
            // [TWIN, DOUBLE, …] returns at the second item, [DOUBLE, DOUBLE] returns false, and an
            // empty list returns false, which makes the filter NOT_AVAILABLE.
            if (hasSingleBed && hasDoubleBed) return true
        }
        return hasSingleBed && hasDoubleBed
    }
}
