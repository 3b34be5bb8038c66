/*
 * Models the two states of the hotel amenities section: Empty, or LoadedData carrying the property
 * type and the amenity list.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.PropertyType.Simple
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesModel

sealed class HotelAmenitiesModel : AmenitiesModel() {

    object Empty : HotelAmenitiesModel()

    data class LoadedData(
        val hotelType: Simple,
        val data: List<Amenities.Amenity>
    ) : HotelAmenitiesModel()
}
