/*
 * Rounds Double and Float values by delegating to MathUtils, with defaults of zero decimals and
 * HALF_UP.
 */
package com.calbelor.utils.kotlin

import com.calbelor.utils.MathUtils
import java.math.RoundingMode

fun Double.round(scale: Int = 0, mode: RoundingMode = RoundingMode.HALF_UP): Double = with(MathUtils) { this@round.round(scale, mode) }

fun Float.round(scale: Int = 0, mode: RoundingMode = RoundingMode.HALF_UP): Float = with(MathUtils) { this@round.round(scale, mode) }
