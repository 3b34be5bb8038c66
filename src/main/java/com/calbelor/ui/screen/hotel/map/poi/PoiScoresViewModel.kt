/*
 * Holds the primary POIs plus the other POIs grouped under score items, which are rendered as
 * section rows.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel

data class PoiScoresViewModel(
    val primaryPois: List<DistanceMapPoiItemViewModel>,
    val pois: Map<HotelPoiScoreItemViewModel, List<DistanceMapPoiItemViewModel>>
)
