package com.calbelor.ui.screen.hotel.main.segment.location

import com.calbelor.api.model.Coordinates
import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel

/**
 * The hotel's place: address and map markers, the distances to nearby places, POI scores if the
 * hotel has them, and at most one hint.
 */
data class HotelLocationModel(
    val hotelName: String,
    val address: String,
    val location: Coordinates,
    val mapMarkers: List<MarkerViewModel>,
    val poiScores: HotelPoiScoresViewModel?,
    val distancePois: List<DistancePoiItemViewModel>,
    val hotelHintModel: HotelHintModel?
) : Model()

data class HotelHintModel(val text: String)
