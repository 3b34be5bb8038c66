/*
 * One scored POI entry: identifier, integer score for the rating view, and title.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

data class HotelPoiScoreItemViewModel(
    val id: String,
    val score: Int,
    val title: String
)
