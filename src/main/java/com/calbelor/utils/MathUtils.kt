package com.calbelor.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    @JvmStatic
    fun Double.round(decimals: Int, mode: RoundingMode): Double =
        BigDecimal(this).setScale(decimals, mode).toDouble()

    @JvmStatic
    fun Float.round(decimals: Int, mode: RoundingMode): Float =
        toDouble().round(decimals, mode).toFloat()
}
