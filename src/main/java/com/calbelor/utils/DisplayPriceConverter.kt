/*
 * Converts between a display price and a total stay price. When prices are shown per night, the
 * total is the display price times the number of nights; otherwise the two are equal. For example,
 * 100 per night over 3 nights gives 300, and displayPrice maps 300 back to 100. The range and list
 * variants apply the same mapping to each end or element.
 */
package com.calbelor.utils

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

class DisplayPriceConverter(
    private val displayPricePerNight: Boolean,
    private val numNights: Int
) {

    fun totalPrice(displayPrice: Double): Double {
        return if (displayPricePerNight) displayPrice * numNights else displayPrice
    }

    fun totalPriceRange(displayPriceRange: ClosedFloatingPointRange<Double>): ClosedFloatingPointRange<Double> {
        return totalPrice(displayPriceRange.start)..totalPrice(displayPriceRange.endInclusive)
    }

    fun displayPrice(totalPrice: Double): Double {
        return if (displayPricePerNight) totalPrice / numNights else totalPrice
    }

    fun displayPrices(totalPrices: List<Double>): List<Double> {
        return totalPrices.map(::displayPrice)
    }

    fun displayPriceRange(totalPriceRange: ClosedRange<Double>): ClosedFloatingPointRange<Double> {
        return displayPrice(totalPriceRange.start)..displayPrice(totalPriceRange.endInclusive)
    }
}
