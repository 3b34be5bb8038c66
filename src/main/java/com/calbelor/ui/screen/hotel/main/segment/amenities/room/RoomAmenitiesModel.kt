/*
 * Models the two states of the room amenities section: Empty, or LoadedData with the amenity list.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.room

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.PropertyType.Simple
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesModel

sealed class RoomAmenitiesModel : AmenitiesModel() {

    object Empty : RoomAmenitiesModel()

    /**
     * hotelType is private, so only data is readable from outside, but hotelType still counts in
     * equals and hashCode.
     */
    data class LoadedData(
        private val hotelType: Simple,
        val data: List<Amenities.Amenity>
    ) : RoomAmenitiesModel()
}
