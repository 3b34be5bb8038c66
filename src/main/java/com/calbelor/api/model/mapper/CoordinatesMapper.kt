/*
 * Copies a proto's latitude and longitude into Coordinates as doubles.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Coordinates
import com.calbelor.api.proto.Coords

object CoordinatesMapper {

    fun map(proto: Coords): Coordinates = Coordinates(proto.lat.toDouble(), proto.lon.toDouble())
}
