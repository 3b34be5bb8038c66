/*
 * Sealed states for ReviewsCountFilterView: NotInitialized dims and disables the filter,
 * FilterModel enables it with slider positions, and TrackingModel only updates the label text.
 */
package com.calbelor.ui.screen.filters.reviewscount

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

sealed class ReviewsCountFilterViewModel {

    data class NotInitialized(val trackingModel: TrackingModel) : ReviewsCountFilterViewModel()

    data class FilterModel(
        val isEnabled: Boolean,
        val trackingModel: TrackingModel,
        val sliderRange: ClosedFloatingPointRange<Double>
    ) : ReviewsCountFilterViewModel()

    data class TrackingModel(val reviewsCountRange: ClosedRange<Int>) : ReviewsCountFilterViewModel()
}
