package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class WiFiFilter(items: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(items) {

    override val tag = "WIFI_FILTER"

    /**
     * The room's own free wifi, or wifi among the hotel's amenities.
     */
    override fun match(item: Pair<Proposal, GodHotel>): Boolean {
        val (proposal, hotel) = item
        return proposal.options.freeWifi || hotel.hotel.amenitiesShort.hasAmenity("wifi")
    }
}
