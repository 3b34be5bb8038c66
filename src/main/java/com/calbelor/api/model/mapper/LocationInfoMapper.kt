/*
 * Converts hotels with their related lookup maps through HotelMapper, then groups the result by
 * city and collects each city's POIs.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.LocationInfoResponse

object LocationInfoMapper {

    fun map(proto: com.calbelor.api.proto.LocationInfoResponse): LocationInfoResponse {
        val hotels = HotelMapper.map(
            hotels = proto.hotelsMap.values,
            locationsMap = proto.locationsMap,
            poisMap = proto.poisMap,
            trustYouMap = proto.trustyouMap,
            districtsMap = proto.districtsMap,
            knownGuestsMap = proto.hotelsKnownGuestsMap,
            badgesMap = proto.badgesMap,
            amenitiesMap = proto.hotelsAmenitiesMap,
        )
        // groupBy keeps each city's hotels in input order, and cities appear in order of their
        // first hotel. The identity valueTransform stores the hotels unchanged.
        val hotelsByCity = hotels.groupBy(
            keySelector = { it.city },
            valueTransform = { it },
        )
        // POIs of all hotels in a city, without duplicates by id
        val poisByCity = hotelsByCity.mapValues { (_, hotels) ->
            val allPois = hotels.flatMap { it.pois }
            // distinctBy keeps the first POI seen for each id. If two hotels share a POI with id
            // 7, the city lists it once, taken from the earlier hotel.
            allPois.distinctBy { it.id }
        }
        return LocationInfoResponse(
            hotelsByCity = hotelsByCity,
            poisByCity = poisByCity,
        )
    }
}
