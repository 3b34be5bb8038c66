/*
 * Maps the base range bar's linear positions to values that grow on a cubic exponential curve. The
 * getters pass the base's selected value through apply, and the setters convert a value back with
 * inverse before storing it. setRangeValues must run before any getter or setter, because the
 * interpolator is lateinit.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet

class ExponentialRangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RangeBar(context, attrs) {

    private lateinit var interpolator: Interpolator

    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        interpolator = Interpolator(minValue, maxValue)
    }

    override fun getSelectedMaxValue(): Double {
        val value = super.getSelectedMaxValue()
        return interpolator.apply(value)
    }

    override fun getSelectedMinValue(): Double {
        val value = super.getSelectedMinValue()
        return interpolator.apply(value)
    }

    override fun setSelectedMaxValue(value: Double) {
        super.setSelectedMaxValue(interpolator.inverse(value))
    }

    override fun setSelectedMinValue(value: Double) {
        super.setSelectedMinValue(interpolator.inverse(value))
    }

    private class Interpolator(var left: Double, var right: Double) {
        var delta: Double = right - left

        fun inverse(x: Double): Double {
            // Solves apply for x: the normalized position is the cube root of ln(1 + (y − left) /
            // delta) / 0.7, scaled back into the range.
            return round(x, left + delta * Math.pow(Math.log(1.0 + (x - left) / delta) / 0.7, 1.0 / 3.0))
        }

        fun apply(x: Double): Double {
            // For example, with range 0–100 and x = 50, t = 0.5, exp(0.7 × 0.125) − 1 ≈ 0.0914,
            // which gives about 9.14. At x = right the formula gives about 101.38.
            return round(x, left + delta * (Math.exp(Math.pow((x - left) / delta, 3.0) * 0.7) - 1))
        }

        /**
         * Snaps the result to the exact bound when the input point equals left or right, because
         * the formulas miss the bounds (see 101.38 above).
         */
        private fun round(point: Double, result: Double): Double {
            return if (point == left) {
                left
            } else if (point == right) {
                right
            } else {
                result
            }
        }
    }
}
