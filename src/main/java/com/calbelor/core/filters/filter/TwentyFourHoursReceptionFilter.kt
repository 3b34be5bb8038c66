/*
 * Matches hotels that list the "24h. reception" amenity slug, through HotelAmenityFilter.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class TwentyFourHoursReceptionFilter(
    items: List<GodHotel>
) : HotelAmenityFilter(listOf("24h. reception"), items) {
    override val tag: String = "TWENTY_FOUR_HOURS_RECEPTION_FILTER"
}
