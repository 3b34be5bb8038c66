/*
 * A Serializable hotel record gathering names, location, prices, ratings, photos, amenities and
 * nearby points. The nested types shown in this package, such as City, Coordinates, District,
 * KnownGuests, Poi and HotelPoiScores, are Serializable as well.
 */
package com.calbelor.api.model

import org.threeten.bp.LocalTime
import java.io.Serializable

/**
 * rating is ten times the server's score (4.5 is 45). nearestPoisByCategory maps a poi category
 * to the hotel's nearest poi of it and the distance to it in metres.
 */
data class Hotel(
    val id: Int,
    val name: String,
    val latinName: String,
    val fullName: String,
    val latinFullName: String,
    val description: String,
    val address: String,
    val medianMinPrice: Double,
    val chain: String,
    val coordinates: Coordinates,
    val checkIn: LocalTime?,
    val checkOut: LocalTime?,
    val popularity: Int,
    val popularity2: Int,
    val rating: Int,
    val stars: Int,
    val yearOpened: Int?,
    val yearRenovated: Int?,
    val roomCount: Int,
    val ratingReviewsCount: Int,
    val rentalsType: RentalsType,
    val city: City,
    val trustYou: TrustYou?,
    val knownGuests: List<KnownGuests>?,
    val districts: List<District>,
    val amenitiesShort: List<AmenityShort>,
    val amenitiesV2: Amenities,
    val photoIds: List<Long>,
    val photoIdsByRoomType: Map<Int, List<Long>>,
    val propertyType: PropertyType.Simple,
    val extendedPropertyType: PropertyType.Extended,
    val scoring: Map<String, Int>,
    val distanceToCenter: Int,
    val pois: List<Poi>,
    val nearestPoisByCategory: Map<String, Pair<Poi, Int?>>,
    val badges: List<Badge>,
    val priceGroup: Int?,
    val poiScores: HotelPoiScores?,
    val trendingSpeed: Double,
    val debugInfo: String?,
    val metaSearchRequired: Boolean
) : Serializable {

    /**
     * Tells whether the listing is a hotel, rentals, or a mix of both. As a Java enum it is
     * Serializable, as the enclosing class requires.
     */
    enum class RentalsType {
        HOTEL,
        RENTALS,
        MIXED
    }
}
