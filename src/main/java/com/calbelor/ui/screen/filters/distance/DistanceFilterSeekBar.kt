/*
 * Adjusts a range seek bar so callers set and read distances while the base bar stores positions
 * converted by an interpolator built from the range bounds. setRangeValues must be called before
 * any selected-value setter or getter, because the lateinit interpolator throws if it is read
 * before it is assigned.
 */
package com.calbelor.ui.screen.filters.distance

import android.content.Context
import android.util.AttributeSet

import com.calbelor.ui.screen.filters.utils.ExponentialInterpolator
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar

class DistanceFilterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : OldRangeSeekBar(context, attrs, defStyle) {

    // Maps between the slider's linear positions and the exponentially scaled distance values.
    lateinit var interpolator: ExponentialInterpolator

    /**
     * Rebuilds the interpolator from each new range, so later conversions use the current bounds.
     */
    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        interpolator = ExponentialInterpolator(minValue, maxValue)
    }

    override fun setSelectedMaxValue(value: Double) {
        super.setSelectedMaxValue(interpolator.inverse(value))
    }

    override fun setSelectedMinValue(value: Double) {
        super.setSelectedMinValue(interpolator.inverse(value))
    }

    override fun getSelectedMaxValue(): Double {
        return interpolator.apply(super.getSelectedMaxValue())
    }

    override fun getSelectedMinValue(): Double {
        return interpolator.apply(super.getSelectedMinValue())
    }
}
