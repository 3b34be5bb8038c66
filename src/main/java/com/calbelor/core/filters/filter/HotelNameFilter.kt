/*
 * Matches hotels whose local or Latin name contains the params' search text, ignoring case.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

class HotelNameFilter : SerializableFilterWithParams<GodHotel, HotelNameFilter.Params>() {

    override val tag = "HOTEL_NAME_FILTER"
    val snapshotType = Params::class.java

    override fun match(item: GodHotel): Boolean {
        // Throws IllegalStateException when params is unset, so params must be set before match is
        // called.
        val hotelName = checkNotNull(params).hotelName
        val hotel = item.hotel
        return hotel.name.contains(hotelName, ignoreCase = true) ||
            hotel.latinName.contains(hotelName, ignoreCase = true)
    }

    /**
     * A snapshot is accepted only when it differs from the current params, so restoring "sea"
     * while "sea" is set is refused.
     */
    override fun canBeRestoredFromSnapshot(snapshot: HotelNameFilter.Params): Boolean =
        snapshot != params

    data class Params(val hotelName: String) : Serializable
}
