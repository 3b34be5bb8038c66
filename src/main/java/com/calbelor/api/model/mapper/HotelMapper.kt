/*
 * Converts protobuf hotel records and their side lookup tables into the app's Hotel model. The
 * batch map converts each side map once through the per-type mappers and builds a slug-keyed
 * amenity catalog from all the hotels. It then hands those shared converted maps to the
 * single-hotel overload for each hotel. The single-hotel map resolves ids to models, logging and
 * skipping unknown pois, amenities, badges and districts, but it throws when the city is missing.
 * getAmenities relies on the catalog from extractAmenitiesV2 holding every slug, so that catalog
 * must come from the same hotels being mapped.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.City
import com.calbelor.api.model.Hotel.RentalsType
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.TrustYou
import com.calbelor.api.model.format.ServerTimeFormatter
import com.calbelor.api.proto.Amenity
import com.calbelor.api.proto.Badge
import com.calbelor.api.proto.District
import com.calbelor.api.proto.Hotel
import com.calbelor.api.proto.HotelPoiScores
import com.calbelor.api.proto.KnownGuests
import com.calbelor.api.proto.Location
import com.calbelor.api.proto.Poi
import com.calbelor.api.proto.Trustyou

import timber.log.Timber

public object HotelMapper {
    public fun map(
        hotels: Iterable<Hotel>,
        locationsMap: Map<Int, Location>,
        poisMap: Map<Int, Poi> = emptyMap(),
        trustYouMap: Map<Int, Trustyou> = emptyMap(),
        districtsMap: Map<Int, District> = emptyMap(),
        knownGuestsMap: Map<Int, KnownGuests> = emptyMap(),
        badgesMap: Map<String, Badge> = emptyMap(),
        amenitiesMap: Map<Int, Amenity> = emptyMap(),
        poiScoresMap: Map<Int, HotelPoiScores> = emptyMap(),
        metaSearchRequiredIds: List<Int> = emptyList(),
    ): List<com.calbelor.api.model.Hotel> {
        // Each side map is converted once here rather than per hotel, so an entry shared by many
        // hotels is mapped a single time and the same model instance is reused.
        val cityMap = locationsMap.mapValues { CityMapper.map(it.value) }
        val poiMap = poisMap.mapValues { PoiMapper.map(it.value) }
        val trustYous = trustYouMap.mapValues { TrustYouMapper.map(it.value) }
        val districts = districtsMap.mapValues { DistrictMapper.map(it.value) }
        val knownGuests = knownGuestsMap.mapValues { KnownGuestsMapper.map(it.value) }
        val badgeMap = badgesMap.mapValues { BadgeMapper.map(it.value, it.key, false) }
        val amenityShortMap = amenitiesMap.mapValues { AmenityMapper.map(it.value, it.key) }
        // The amenity catalog is gathered from these hotels; getAmenities uses getValue and would
        // throw for any slug not collected here.
        val amenityMap = extractAmenitiesV2(hotels)
        val hotelPoiScoresMap = poiScoresMap.mapValues { HotelPoiScoresMapper.map(it.value) }
        return hotels.map { hotelProto ->
            map(
                hotelProto = hotelProto,
                cityMap = cityMap,
                poiMap = poiMap,
                trustYouMap = trustYous,
                districtMap = districts,
                knownGuestsMap = knownGuests,
                badgeMap = badgeMap,
                amenityShortMap = amenityShortMap,
                amenityMap = amenityMap,
                poiScoresMap = hotelPoiScoresMap,
                isMetaSearchRequired = hotelProto.id in metaSearchRequiredIds,
            )
        }
    }

    /**
     * Builds one model hotel from a proto using already converted lookup maps; a missing city is
     * the only lookup failure that aborts the mapping.
     */
    public fun map(
        hotelProto: Hotel,
        cityMap: Map<Int, City>,
        poiMap: Map<Int, com.calbelor.api.model.Poi>,
        trustYouMap: Map<Int, TrustYou>,
        districtMap: Map<Int, com.calbelor.api.model.District>,
        knownGuestsMap: Map<Int, List<com.calbelor.api.model.KnownGuests>>,
        badgeMap: Map<String, com.calbelor.api.model.Badge>,
        amenityShortMap: Map<Int, AmenityShort>,
        amenityMap: Map<String, Amenities.Amenity>,
        poiScoresMap: Map<Int, com.calbelor.api.model.HotelPoiScores>,
        isMetaSearchRequired: Boolean,
    ): com.calbelor.api.model.Hotel {
        val pois = mutableListOf<com.calbelor.api.model.Poi>()
        val nearestPoiByCategories = mutableMapOf<String, Pair<com.calbelor.api.model.Poi, Int>>()

        // Pois that are missing from poiMap are logged and dropped, so pois can be shorter than
        // the proto's distance map.
        for ((poiCode, distance) in hotelProto.poisDistancesMap) {
            val poi = poiMap[poiCode]

            if (poi == null) {
                Timber.w("Unknown poi with id=$poiCode")
                continue
            }

            pois += poi
            // A poi is recorded as nearest for its category only when the proto's nearest id for
            // that category equals this poi's id. For example, nearest map {"beach" -> 7} with poi
            // 7 at distance 300 gives "beach" -> (poi 7, 300), while poi 9 of the same category is
            // ignored.
            hotelProto.nearestPoiByCategoryMap[poi.category]?.takeIf { it == poi.id }?.run { nearestPoiByCategories[poi.category] = poi to distance }
        }

        val amenities = mutableListOf<AmenityShort>()
        for (amenityId in hotelProto.amenitiesList) {
            val amenityShort = amenityShortMap[amenityId]
            if (amenityShort == null) {
                Timber.w("Unknown amenity with id=$amenityId")
                continue
            }
            amenities += amenityShort
        }
        // Each category string selects one entry of the proto's categoriesMap; a category the
        // hotel lacks yields an empty list.
        val amenitiesV2 = Amenities(
            roomAmenities = hotelProto.amenitiesv2.getAmenities("room", amenityMap),
            hotelAmenities = hotelProto.amenitiesv2.getAmenities("hotel", amenityMap),
            languageAmenities = hotelProto.amenitiesv2.getAmenities("language", amenityMap),
        )
        val badges = mutableListOf<com.calbelor.api.model.Badge>()
        for (setting in hotelProto.badges.badgesList) {
            val badge = badgeMap[setting.code]
            if (badge == null) {
                Timber.w("Unknown badge with code=${setting.code}")
                continue
            }
            // The badge shared across hotels is copied so this hotel's showOnSearchCard flag does
            // not alter the instance other hotels hold.
            badges += badge.copy(showOnSearchCard = setting.showOnSearchCard)
        }

        // Empty check-in or check-out strings become null instead of being parsed. Non-positive
        // years become null, and a priceGroup outside 1..4 becomes null. A missing city makes
        // error() throw IllegalStateException, failing the whole batch.
        return com.calbelor.api.model.Hotel(
            id = hotelProto.id,
            name = hotelProto.name,
            latinName = hotelProto.latinName,
            fullName = hotelProto.fullName,
            latinFullName = hotelProto.latinFullName,
            description = hotelProto.description,
            address = hotelProto.address,
            medianMinPrice = hotelProto.medianMinprice,
            chain = hotelProto.chain.intern(),
            coordinates = CoordinatesMapper.map(hotelProto.location),
            checkIn = hotelProto.checkIn.takeIf(String::isNotEmpty)?.let(ServerTimeFormatter::fromServerFormat),
            checkOut = hotelProto.checkOut.takeIf(String::isNotEmpty)?.let(ServerTimeFormatter::fromServerFormat),
            popularity = hotelProto.popularity,
            popularity2 = hotelProto.popularity2,
            rating = /* convert 4.5 to 45 */ (hotelProto.rating * 10).toInt(),
            stars = hotelProto.stars,
            yearOpened = hotelProto.yearOpened.takeIf { it > 0 },
            yearRenovated = hotelProto.yearRenovated.takeIf { it > 0 },
            roomCount = hotelProto.roomCount,
            ratingReviewsCount = hotelProto.ratingReviewsCount,
            rentalsType = when {
                // isRentals takes precedence. Otherwise a hotel with no rentals is HOTEL, and one
                // that has rentals without being rentals is MIXED.
                hotelProto.isRentals -> RentalsType.RENTALS
                !hotelProto.hasRentals -> RentalsType.HOTEL
                else -> RentalsType.MIXED
            },
            city = cityMap[hotelProto.locationId]
                ?: error("Unknown city with id=${hotelProto.locationId}"),
            trustYou = trustYouMap[hotelProto.id],
            knownGuests = knownGuestsMap[hotelProto.id],
            districts = hotelProto.districtsIdsList.mapNotNull { districtMap[it] ?: run { Timber.w("Unknown district with id=$it"); null } },
            amenitiesShort = amenities,
            amenitiesV2 = amenitiesV2,
            photoIds = hotelProto.photosIdsList,
            photoIdsByRoomType = hotelProto.photosByRoomTypeMap.mapValues { it.value.photosIdsList },
            propertyType = when (PropertyType.Extended.valueOf(hotelProto.propertyType.name)) {
                // valueOf throws IllegalArgumentException if the proto enum name has no matching
                // Extended constant. HOTEL, APARTHOTEL and RESORT collapse to Simple.HOTEL, and
                // every other type besides motel and hostel becomes PROPERTY.
                PropertyType.Extended.HOTEL,
                PropertyType.Extended.APARTHOTEL,
                PropertyType.Extended.RESORT -> PropertyType.Simple.HOTEL
                PropertyType.Extended.MOTEL -> PropertyType.Simple.MOTEL
                PropertyType.Extended.HOSTEL -> PropertyType.Simple.HOSTEL
                else -> PropertyType.Simple.PROPERTY
            },
            extendedPropertyType = PropertyType.Extended.valueOf(hotelProto.propertyType.name),
            scoring = hotelProto.scoringMap,
            distanceToCenter = hotelProto.distanceToCenter,
            pois = pois,
            nearestPoisByCategory = nearestPoiByCategories,
            badges = badges,
            priceGroup = hotelProto.priceGroup.takeIf { it in 1..4 },
            poiScores = poiScoresMap[hotelProto.id],
            trendingSpeed = hotelProto.trendingSpeed,
            debugInfo = hotelProto.debugInfo,
            metaSearchRequired = isMetaSearchRequired,
        )
    }

    /**
     * Collects each distinct slug across all categories of all hotels. The first occurrence wins,
     * so if two hotels give one slug different names, the name from the earlier hotel in iteration
     * order is kept for both.
     */
    public fun extractAmenitiesV2(hotelsFull: Iterable<Hotel>): Map<String, Amenities.Amenity> {
        val amenities = mutableMapOf<String, Amenities.Amenity>()

        for (hotel in hotelsFull) {
            hotel.amenitiesv2.categoriesMap.values
                .forEach { category ->
                    category.valuesList
                        .forEach { amenity ->
                            if (amenity.slug !in amenities) {
                                amenities[amenity.slug] = Amenities.Amenity(amenity.name, amenity.slug)
                            }
                        }
                }
        }

        return amenities
    }

    /**
     * Looks up the named category and maps each value's slug through amenityMap. getValue throws
     * NoSuchElementException for an absent slug, which cannot occur when the map came from
     * extractAmenitiesV2 over a set including this hotel.
     */
    public fun Hotel.AmenitiesV2.getAmenities(
        category: String,
        amenityMap: Map<String, Amenities.Amenity>,
    ): List<Amenities.Amenity> {
        return categoriesMap.get(category)
            ?.valuesList
            ?.map { amenityMap.getValue(it.slug) }
            ?: emptyList()
    }
}
