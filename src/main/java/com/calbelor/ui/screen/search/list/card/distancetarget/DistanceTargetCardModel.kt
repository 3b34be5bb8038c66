/*
 * Two view states for the distance card: a full one carrying the slider range, value, label,
 * target title and flags, and a lighter tracking one with only the label and flags.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

sealed class DistanceTargetCardModel {

    data class FullModel(
            val availableRange: ClosedFloatingPointRange<Double>,
            val distance: Double,
            val distanceLabel: String,
            val targetTitle: String,
            val isEnabled: Boolean,
            val isDefaultState: Boolean
    ) : DistanceTargetCardModel()

    data class TrackingModel(
            val isEnabled: Boolean,
            val isDefaultState: Boolean,
            val distanceLabel: String
    ) : DistanceTargetCardModel()
}
