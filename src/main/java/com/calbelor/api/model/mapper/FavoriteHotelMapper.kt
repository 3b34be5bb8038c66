/*
 * Copies a favorite's own id, its hotel id and its location id into FavoriteHotel.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoriteHotel

object FavoriteHotelMapper {

    fun map(proto: com.calbelor.api.proto.FavoriteHotel): FavoriteHotel =
        FavoriteHotel(id = proto.id, hotelId = proto.hotelId, locationId = proto.locationId)
}
