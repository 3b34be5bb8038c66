/*
 * Display-ready POI row data: drawable icon, title and distance text already formatted.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poi

import androidx.annotation.DrawableRes

data class DistancePoiItemViewModel(
    @DrawableRes val iconRes: Int,
    val title: String,
    val distance: String
)
