/*
 * All of a hotel's poi scores, plus a signals string.
 */
package com.calbelor.api.model

import java.io.Serializable

data class HotelPoiScores(
    val scores: List<HotelPoiScore>,
    val signals: String
) : Serializable
