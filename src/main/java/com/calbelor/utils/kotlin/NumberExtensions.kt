/*
 * Formatting uses the default locale, so digits and separators follow it.
 */
package com.calbelor.utils.kotlin

fun Int.format() = String.format("%d", this)

fun Double.format(decimals: Int) = String.format("%.${decimals}f", this)
