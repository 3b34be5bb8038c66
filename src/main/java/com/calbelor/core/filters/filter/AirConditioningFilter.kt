/*
 * Room filter that accepts a proposal-and-hotel pair by checking for air conditioning at the
 * proposal level first and falling back to the hotel's amenities.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class AirConditioningFilter(items: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(items) {

    override val tag = "AIR_CONDITIONING_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        val (proposal, hotel) = item
        // && binds tighter than ||. A pair passes if the proposal has an air conditioner, or if
        // the hotel lists "air conditioning" and the proposal has no fan. For example,
        // airConditioner false, hotel lists the amenity, fan true gives false.
        return proposal.options.airConditioner ||
                hotel.hotel.amenitiesShort.hasAmenity("air conditioning") && !proposal.options.fan
    }
}
