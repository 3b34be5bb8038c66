/*
 * A named nearby point with its distance and coordinates.
 */
package com.calbelor.api.model

import java.io.Serializable

data class HotelPoi(
    val title: String,
    val distance: Int,
    val coordinates: Coordinates
) : Serializable
