/*
 * Converts a proto hotel poi into the model, taking its localized title and distance and packing
 * lat and lon into Coordinates.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.HotelPoi

public object HotelPoiMapper {

    public fun map(proto: com.calbelor.api.proto.HotelPoi): HotelPoi {
        return HotelPoi(
            title = proto.localizedTitle,
            distance = proto.distance,
            coordinates = Coordinates(
                latitude = proto.lat,
                longitude = proto.lon,
            )
        )
    }
}
