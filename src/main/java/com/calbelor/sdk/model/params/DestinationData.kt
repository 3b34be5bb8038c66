package com.calbelor.sdk.model.params

import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.kotlin.isAirport

/**
 * Where a search looks for hotels. Members other than the constructor values are computed, so the
 * Gson copy kept in the search form preferences reads back whole. A map point or a poi belongs to
 * no single city, and its cityId is 0.
 */
sealed class DestinationData {

    abstract val type: DestinationType
    abstract val location: Coordinates
    abstract val cityId: Int
    abstract val metaSearchRequired: Boolean
    abstract val locationName: String?
    open val hotelId: Int? get() = null

    data class City(val city: com.calbelor.api.model.City) : DestinationData() {
        override val type get() = DestinationType.CITY
        override val location get() = city.centerCoordinates
        override val cityId get() = city.id
        override val metaSearchRequired get() = city.metaSearchRequired
        override val locationName: String get() = city.name
    }

    data class Hotel(val hotel: com.calbelor.api.model.Hotel) : DestinationData() {
        override val hotelId: Int get() = hotel.id
        override val type get() = DestinationType.HOTEL
        override val location get() = hotel.coordinates
        override val cityId get() = hotel.city.id
        override val metaSearchRequired get() = hotel.metaSearchRequired
        override val locationName: String get() = hotel.name
    }

    data class Poi(val poiData: com.calbelor.api.model.Poi) : DestinationData() {
        override val type get() = if (poiData.isAirport) DestinationType.LOCATION_AIRPORT else DestinationType.LOCATION_POI
        override val location get() = poiData.coordinates
        override val cityId get() = 0
        override val metaSearchRequired get() = poiData.metaSearchRequired
        override val locationName: String get() = poiData.name
    }

    /**
     * type is USER_LOCATION or MAP_POINT.
     */
    data class MapPoint(
        override val type: DestinationType,
        override val location: Coordinates
    ) : DestinationData() {
        override val cityId get() = 0
        override val metaSearchRequired get() = false
        override val locationName: String? get() = null
    }
}
