/*
 * Immutable map marker description: position, optional title, drawable icon, and an anchor pair
 * that defaults to 0.5, 0.5.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.marker

import androidx.annotation.DrawableRes
import com.calbelor.api.model.Coordinates

data class MarkerViewModel(
    val location: Coordinates,
    val title: String? = null,
    @DrawableRes val iconRes: Int,
    val anchor: Pair<Float, Float> = 0.5f to 0.5f
)
