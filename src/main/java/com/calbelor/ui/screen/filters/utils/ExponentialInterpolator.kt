package com.calbelor.ui.screen.filters.utils

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow

/**
 * Exponential interpolator between [left] and [right].
 */
class ExponentialInterpolator(private val left: Double, private val right: Double) {

    private val delta = (right - left)

    fun inverse(value: Double): Double {
        return round(value, left + delta * (ln(((value - left) / delta) + 1) / 0.7).pow(1.0 / 3))
    }

    fun apply(value: Double): Double {
        // At value == right, exp(0.7) - 1 is about 1.014, so the raw result overshoots right;
        // round pins it back.
        return round(value, left + delta * (exp(((value - left) / delta).pow(3) * 0.7) - 1))
    }

    // Keeps the bounds exact instead of the computed value.
    fun round(value: Double, candidate: Double): Double = when (value) {
        left -> left
        right -> right
        else -> candidate
    }

}
