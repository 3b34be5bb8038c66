package com.calbelor.api.model.mapper

import com.calbelor.api.model.Hotel
import com.calbelor.api.proto.HotelInfoResponse

object HotelInfoMapper {

    /**
     * The response is for one hotel; first() throws NoSuchElementException when it holds none.
     */
    fun map(proto: HotelInfoResponse): Hotel = HotelMapper.map(
        hotels = proto.hotelsList,
        locationsMap = proto.locationsMap,
        poisMap = proto.poisMap,
        trustYouMap = proto.trustyouMap,
        districtsMap = proto.districtsMap,
        badgesMap = proto.badgesMap,
        amenitiesMap = proto.hotelsAmenitiesMap,
        poiScoresMap = proto.poiScoresMap,
    ).first()
}
