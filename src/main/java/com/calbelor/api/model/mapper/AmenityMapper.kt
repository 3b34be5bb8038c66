/*
 * Builds an AmenityShort from an amenity proto, taking its id from the caller.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.AmenityShort
import com.calbelor.api.proto.Amenity

object AmenityMapper {

    fun map(proto: Amenity, id: Int): AmenityShort = AmenityShort(id, proto.name, proto.slug, proto.category)
}
