package com.calbelor.api.model

import java.io.Serializable

data class HotelPoiScore(
    val category: String,
    val localizedTitle: String,
    val score: Float,
    val nearestPois: List<HotelPoi>
) : Serializable
