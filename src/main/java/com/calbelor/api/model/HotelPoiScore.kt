/*
 * One category's score together with its list of nearest points.
 */
package com.calbelor.api.model

import java.io.Serializable

data class HotelPoiScore(
    val id: String,
    val title: String,
    val score: Float,
    val nearestPois: List<HotelPoi>
) : Serializable
