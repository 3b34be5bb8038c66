package com.calbelor.ui.screen.filters.price.chart

/**
 * The price chart: how many prices fall in each of the equal slider spans, so the chart lines up
 * with the slider above it.
 */
class PriceGraphCalculator {

    fun graphPoints(calculator: PriceSliderCalculator, prices: List<Double>): List<Float> {
        val counts = FloatArray(POINTS_COUNT)
        prices.forEach { price ->
            val index = (calculator.sliderValue(price) * POINTS_COUNT).toInt().coerceAtMost(POINTS_COUNT - 1)
            counts[index]++
        }
        return counts.toList()
    }

    private companion object {
        const val POINTS_COUNT = 20
    }
}
