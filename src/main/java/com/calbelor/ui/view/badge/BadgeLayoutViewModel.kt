/*
 * Holds the immutable data for the badge row; with every default left in place, an instance counts
 * as empty.
 */
package com.calbelor.ui.view.badge

import androidx.annotation.ColorInt

import com.calbelor.core.filters.DistanceTarget
import com.ixdelia.utils.distance.UnitSystem

data class BadgeLayoutViewModel(
    val badges: List<HotelBadge> = emptyList(),
    val distanceBadge: DistanceBadge? = null,
    val rating: Int = 0,
    val reviewsCount: Int = 0,
    val discount: Int = 0,
    val stars: Int? = null,
    val propertyType: String? = null,
    val showReviewsCount: Boolean = false
) {
    fun isEmpty(): Boolean {
        // Only these four fields are checked, so rating, reviewsCount and propertyType don't
        // count, and stars of 0 counts as non-empty.
        return badges.isEmpty() && discount == 0 && distanceBadge == null && stars == null
    }

    data class HotelBadge(
        val text: String,
        @ColorInt val color: Int
    )

    data class DistanceBadge(
        val distanceTarget: DistanceTarget,
        val unitSystem: UnitSystem,
        val distance: Int,
        val locationId: Int
    )
}
