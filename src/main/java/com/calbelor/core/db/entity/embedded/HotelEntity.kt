/*
 * Flattens the Hotel model into the columns that favourites keep, and rebuilds a Hotel from them.
 * create turns the check-in and check-out times into text, copies the room-type photo map and
 * converts pois and nearest pois into PoiEntity values; createHotel reverses each step. The city
 * travels as an embedded CityEntity, so its columns sit beside the hotel's under the city_ prefix.
 * A round trip drops the debug info and stores no meta-search flag: the caller chooses it for the
 * hotel and its city, while pois always get false.
 */
package com.calbelor.core.db.entity.embedded

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.District
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.KnownGuests
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.TrustYou
import com.calbelor.api.model.format.ServerTimeFormatter
import org.threeten.bp.format.DateTimeFormatter

/**
 * A hotel as the favourites and the destination history keep it. Check-in and check-out times are
 * "HH:mm", or empty when the hotel gives none; the debug text is not kept.
 */
data class HotelEntity(
    val id: Int,
    val name: String,
    @ColumnInfo(name = "latin_name") val latinName: String,
    @ColumnInfo(name = "full_name") val fullName: String,
    @ColumnInfo(name = "latin_full_name") val latinFullName: String,
    @ColumnInfo(name = "median_min_price") val medianMinPrice: Double,
    val description: String,
    val address: String,
    val coordinates: Coordinates,
    @ColumnInfo(name = "check_in_time") val checkInTime: String,
    @ColumnInfo(name = "check_out_time") val checkOutTime: String,
    val popularity: Int,
    val popularity2: Int,
    val rating: Int,
    val stars: Int,
    @ColumnInfo(name = "year_opened") val yearOpened: Int?,
    @ColumnInfo(name = "year_renovated") val yearRenovated: Int?,
    @ColumnInfo(name = "room_count") val roomCount: Int,
    @ColumnInfo(name = "reviews_count") val reviewsCount: Int,
    @ColumnInfo(name = "rentals_type") val rentalsType: Hotel.RentalsType,
    @ColumnInfo(name = "trust_you") val trustYou: TrustYou?,
    val districts: List<District>,
    @ColumnInfo(name = "known_guests") val knownGuests: List<KnownGuests>?,
    @ColumnInfo(name = "amenities_short") val amenitiesShort: List<AmenityShort>,
    @ColumnInfo(name = "amenities_v2") val amenitiesV2: Amenities,
    @ColumnInfo(name = "photo_ids") val photoIds: List<Long>,
    @ColumnInfo(name = "photo_ids_by") val photoIdsByRoomType: HashMap<Int, List<Long>>,
    @ColumnInfo(name = "property_type") val propertyType: PropertyType.Simple,
    @ColumnInfo(name = "extended_property_type") val extendedPropertyType: PropertyType.Extended,
    val scoring: Map<String, Int>,
    @ColumnInfo(name = "distance_to_center") val distanceToCenter: Int,
    val pois: List<PoiEntity>,
    @ColumnInfo(name = "nearest_pois") val nearestPois: Map<String, PoiEntity>?,
    val badges: List<Badge>,
    @ColumnInfo(name = "price_group") val priceGroup: Int?,
    val chain: String,
    @ColumnInfo(name = "poi_scores") val poiScores: HotelPoiScores?,
    @ColumnInfo(name = "trending_speed") val trendingSpeed: Double,
    @Embedded(prefix = "city_") val city: CityEntity
) {

    // An empty time string becomes null and never reaches ServerTimeFormatter.fromServerFormat,
    // while a stored "14:00" is handed to it, so that parser has to accept the HH:mm text create
    // writes. A null nearestPois column reads as an empty map. Each entry becomes a pair of the
    // Poi and its stored distance: a "metro" entry holding PoiEntity(distanceToHotel = 350)
    // becomes "metro" to (Poi, 350). Entries in the plain pois list lose their distance here,
    // since Poi has no field for it.
    fun createHotel(metaSearchRequired: Boolean): Hotel = Hotel(
        id = id,
        name = name,
        latinName = latinName,
        fullName = fullName,
        latinFullName = latinFullName,
        description = description,
        address = address,
        medianMinPrice = medianMinPrice,
        chain = chain,
        coordinates = coordinates,
        checkIn = checkInTime.takeIf(String::isNotEmpty)?.let(ServerTimeFormatter::fromServerFormat),
        checkOut = checkOutTime.takeIf(String::isNotEmpty)?.let(ServerTimeFormatter::fromServerFormat),
        popularity = popularity,
        popularity2 = popularity2,
        rating = rating,
        stars = stars,
        yearOpened = yearOpened,
        yearRenovated = yearRenovated,
        roomCount = roomCount,
        ratingReviewsCount = reviewsCount,
        rentalsType = rentalsType,
        city = city.createCity(metaSearchRequired),
        trustYou = trustYou,
        knownGuests = knownGuests,
        districts = districts,
        amenitiesShort = amenitiesShort,
        amenitiesV2 = amenitiesV2,
        photoIds = photoIds,
        photoIdsByRoomType = photoIdsByRoomType,
        propertyType = propertyType,
        extendedPropertyType = extendedPropertyType,
        scoring = scoring,
        distanceToCenter = distanceToCenter,
        pois = pois.map { it.createPoi(metaSearchRequired = false) },
        nearestPoisByCategory = nearestPois.orEmpty().mapValues { (_, poi) ->
            poi.createPoi(metaSearchRequired = false) to poi.distanceToHotel
        },
        badges = badges,
        priceGroup = priceGroup,
        poiScores = poiScores,
        trendingSpeed = trendingSpeed,
        debugInfo = null,
        metaSearchRequired = metaSearchRequired
    )

    companion object {

        // One shared DateTimeFormatter serves every create call because the formatter is
        // immutable. A check-in at 14:00 becomes "14:00" and one at 9:05 becomes "09:05"; seconds
        // are not kept.
        private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        // Plain pois are stored with a null distance through the default of PoiEntity.create. Each
        // nearest poi keeps the distance from its pair, so only the nearest-poi map carries
        // distances through a round trip. A null check-in or check-out is stored as the empty
        // string. The room-type photo map goes into a new HashMap because the column is declared
        // as HashMap.
        fun create(hotel: Hotel): HotelEntity = HotelEntity(
            id = hotel.id,
            name = hotel.name,
            latinName = hotel.latinName,
            fullName = hotel.fullName,
            latinFullName = hotel.latinFullName,
            medianMinPrice = hotel.medianMinPrice,
            description = hotel.description,
            address = hotel.address,
            coordinates = hotel.coordinates,
            checkInTime = hotel.checkIn?.format(timeFormatter).orEmpty(),
            checkOutTime = hotel.checkOut?.format(timeFormatter).orEmpty(),
            popularity = hotel.popularity,
            popularity2 = hotel.popularity2,
            rating = hotel.rating,
            stars = hotel.stars,
            yearOpened = hotel.yearOpened,
            yearRenovated = hotel.yearRenovated,
            roomCount = hotel.roomCount,
            reviewsCount = hotel.ratingReviewsCount,
            rentalsType = hotel.rentalsType,
            trustYou = hotel.trustYou,
            districts = hotel.districts,
            knownGuests = hotel.knownGuests,
            amenitiesShort = hotel.amenitiesShort,
            amenitiesV2 = hotel.amenitiesV2,
            photoIds = hotel.photoIds,
            photoIdsByRoomType = HashMap(hotel.photoIdsByRoomType),
            propertyType = hotel.propertyType,
            extendedPropertyType = hotel.extendedPropertyType,
            scoring = hotel.scoring,
            distanceToCenter = hotel.distanceToCenter,
            pois = hotel.pois.map { PoiEntity.create(it) },
            nearestPois = hotel.nearestPoisByCategory.mapValues { (_, nearest) ->
                PoiEntity.create(nearest.first, nearest.second)
            },
            badges = hotel.badges,
            priceGroup = hotel.priceGroup,
            chain = hotel.chain,
            poiScores = hotel.poiScores,
            trendingSpeed = hotel.trendingSpeed,
            city = CityEntity.create(hotel.city)
        )
    }
}
