/*
 * Three kinds of state the distance filter card shows: a full seek-bar setup, a label-only update
 * while dragging, and a formatted distance for an adjustment notice.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import kotlin.ranges.ClosedFloatingPointRange

sealed class DistanceFilterCardModel {

    data class FullModel(
        val availableDistanceRange: ClosedFloatingPointRange<Double>,
        val distance: Double,
        val targetTitle: String,
        val isEnabled: Boolean,
        val distanceLabel: String
    ) : DistanceFilterCardModel()

    data class TrackingModel(
        val distanceLabel: String
    ) : DistanceFilterCardModel()

    data class Adjustment(
        val distance: String
    ) : DistanceFilterCardModel()
}
