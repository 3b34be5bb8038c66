/*
 * Models what a hotel's distance is measured from, as a serializable sealed hierarchy.
 * Single-location targets all measure from one coordinate through simpleDistanceTo. Each subtype
 * carries its source, such as a hotel, POI, airport or map point, and some carry an optional name.
 * The category target instead reads a precomputed nearest distance stored on the hotel.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Coordinates
import com.calbelor.core.location.kotlin.simpleDistanceTo
import java.io.Serializable

sealed class DistanceTarget : Serializable {

    /**
     * Null means no distance could be found for the given hotel.
     */
    abstract fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double?

    sealed class SingleLocation(
        open val location: Coordinates
    ) : DistanceTarget() {
        override fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double? {
            return hotel.coordinates.simpleDistanceTo(location)
        }

        // Hotel and Poi take their location from the wrapped object's coordinates instead of
        // overriding the property.
        data class Hotel(
            val hotel: com.calbelor.api.model.Hotel
        ) : SingleLocation(hotel.coordinates)

        data class Poi(
            val poi: com.calbelor.api.model.Poi
        ) : SingleLocation(poi.coordinates)

        data class SearchPoint(
            override val location: Coordinates,
            val locationName: String? = null
        ) : SingleLocation(location)

        data class Airport(
            override val location: Coordinates,
            val locationName: String
        ) : SingleLocation(location)

        data class CityCenter(
            override val location: Coordinates,
            val locationName: String? = null
        ) : SingleLocation(location)

        data class UserLocation(
            override val location: Coordinates
        ) : SingleLocation(location)

        data class MapPoint(
            override val location: Coordinates
        ) : SingleLocation(location)
    }

    data class MultipleLocations(
        val category: String
    ) : DistanceTarget() {
        override fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double? {
            // A hotel with no entry for this category yields null. The entry's first component is
            // ignored and only its distance is used.
            val (_, distance) = hotel.nearestPoisByCategory[category] ?: return null
            return distance?.toDouble()
        }
    }
}
