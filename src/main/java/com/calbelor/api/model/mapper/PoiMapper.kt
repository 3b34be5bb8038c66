/*
 * Copies a proto POI into the model Poi, converting its location through CoordinatesMapper.
 * isDistrict defaults to false, so callers must pass true for districts.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Poi

object PoiMapper {

    fun map(
        proto: com.calbelor.api.proto.Poi,
        isDistrict: Boolean = false,
    ): Poi {
        return Poi(
            id = proto.id,
            name = proto.name,
            category = proto.category.intern(),
            coordinates = CoordinatesMapper.map(proto.location),
            isDistrict = isDistrict,
        )
    }
}
