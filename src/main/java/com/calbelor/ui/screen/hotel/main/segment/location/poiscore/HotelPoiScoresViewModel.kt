/*
 * Input to HotelPoiScoresView: score items in display order plus a signal count.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

data class HotelPoiScoresViewModel(
    val scores: List<HotelPoiScoreItemViewModel>,
    val signals: Int
)
