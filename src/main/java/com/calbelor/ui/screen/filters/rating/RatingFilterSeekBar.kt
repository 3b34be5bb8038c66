/*
 * A range seek bar that stores selected values after passing them through an
 * ExponentialInterpolator built from the range bounds, and inverts them again when read.
 * setRangeValues must be called before any selected-value setter or getter, because it creates the
 * lateinit interpolator and earlier access would throw.
 */
package com.calbelor.ui.screen.filters.rating

import android.content.Context
import android.util.AttributeSet

import com.calbelor.ui.screen.filters.utils.ExponentialInterpolator
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar

class RatingFilterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OldRangeSeekBar(context, attrs, defStyleAttr) {

    // Selected values pass through the interpolator on the way to the bar and are converted back when read.
    lateinit var interpolator: ExponentialInterpolator

    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        // The interpolator is rebuilt on every range change, so apply and inverse use the current
        // bounds.
        interpolator = ExponentialInterpolator(minValue, maxValue)
    }

    override fun setSelectedMaxValue(maxValue: Double) {
        super.setSelectedMaxValue(interpolator.apply(maxValue))
    }

    override fun setSelectedMinValue(minValue: Double) {
        super.setSelectedMinValue(interpolator.apply(minValue))
    }

    override fun getSelectedMaxValue(): Double {
        return interpolator.inverse(super.getSelectedMaxValue())
    }

    override fun getSelectedMinValue(): Double {
        return interpolator.inverse(super.getSelectedMinValue())
    }

}
