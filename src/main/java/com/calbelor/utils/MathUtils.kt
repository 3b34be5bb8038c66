/*
 * Rounds Double and Float values to a given number of decimals with a chosen rounding mode, by way
 * of BigDecimal.
 */
package com.calbelor.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    @JvmStatic
    fun Double.round(decimals: Int, mode: RoundingMode): Double =
        BigDecimal.valueOf(this).setScale(decimals, mode).toDouble()

    @JvmStatic
    fun Float.round(decimals: Int, mode: RoundingMode): Float =
        toString().toBigDecimal().setScale(decimals, mode).toFloat()
}
