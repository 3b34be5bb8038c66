/*
 * States the presenter sends to the price filter view. PriceRangeLabel only replaces the label
 * text, NotInitialized disables the controls and may show the loading shimmer, and Initialized
 * enables them with a slider range and chart points.
 */
package com.calbelor.ui.screen.filters.price

import android.graphics.PointF
import kotlin.ranges.ClosedFloatingPointRange

sealed class PriceFilterViewModel {

    data class PriceRangeLabel(
        val priceRangeFormatted: String
    ) : PriceFilterViewModel()

    data class NotInitialized(
        val priceRangeFormatted: String,
        val chartPoints: List<PointF>,
        val isLoading: Boolean
    ) : PriceFilterViewModel()

    /**
     * isEnabled sets only the label's checked state; the controls are enabled in this state
     * regardless.
     */
    data class Initialized(
        val isEnabled: Boolean,
        val priceRangeFormatted: String,
        val sliderRange: ClosedFloatingPointRange<Double>,
        val chartPoints: List<PointF>
    ) : PriceFilterViewModel()
}
