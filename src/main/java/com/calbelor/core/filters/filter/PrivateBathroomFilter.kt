/*
 * Keeps a proposal that offers a private bathroom, or one that is neither shared-bathroom nor
 * dormitory at a hotel without the "shared bathroom" amenity. This init runs after the
 * RoomAmenityFilter one, so AVAILABLE replaces the computed state even when nothing matches.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

class PrivateBathroomFilter(
    items: List<Pair<Proposal, GodHotel>>,
) : RoomAmenityFilter(items) {

    override val tag = "PRIVATE_BATHROOM_FILTER"
    init {
        setState(Filter.State.AVAILABLE)
    }

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        val (proposal, hotel) = item
        val privateBathroom = proposal.options.privateBathroom
        val sharedBathroom = proposal.options.sharedBathroom
        val sharedBathroomAmenity = hotel.hotel.amenitiesShort.hasAmenity("shared bathroom")
        val dormitory = proposal.options.dormitory
        return privateBathroom || (!sharedBathroom && !sharedBathroomAmenity && !dormitory)
    }
}
