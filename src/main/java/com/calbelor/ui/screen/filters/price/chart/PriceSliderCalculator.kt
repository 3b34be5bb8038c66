package com.calbelor.ui.screen.filters.price.chart

/**
 * Maps prices to the price slider's 0..1 positions and back. The distinct prices stand at equal
 * steps along the slider, and positions between two of them are linear, so crowded price spans get
 * more of the slider than sparse ones.
 */
class PriceSliderCalculator(prices: List<Double>) {

    private val ranges: List<SliderRange>

    init {
        val sortedPrices = prices.distinct().sorted()
        val points = if (sortedPrices.size < 2) {
            val price = sortedPrices.firstOrNull() ?: 0.0
            listOf(SliderPoint(price, 0f), SliderPoint(price, 1f))
        } else {
            sortedPrices.mapIndexed { index, price ->
                SliderPoint(price, index.toFloat() / sortedPrices.lastIndex)
            }
        }
        ranges = points.zipWithNext { minPoint, maxPoint -> SliderRange(minPoint, maxPoint) }
    }

    /**
     * The slider position of a price, kept within 0..1 for prices outside the known ones.
     */
    fun sliderValue(price: Double): Double {
        val range = ranges.firstOrNull { price <= it.maxPoint.priceValue } ?: ranges.last()
        val priceSpan = range.maxPoint.priceValue - range.minPoint.priceValue
        val fraction = if (priceSpan == 0.0) 0.0 else (price - range.minPoint.priceValue) / priceSpan
        val sliderSpan = range.maxPoint.sliderValue - range.minPoint.sliderValue
        return (range.minPoint.sliderValue + fraction * sliderSpan).coerceIn(0.0, 1.0)
    }

    /**
     * The price at a slider position, rounded by the rule (FLOOR for a range's start, CEIL for its
     * end, so the prices at the thumbs stay inside).
     */
    fun priceValue(sliderValue: Double, roundingRule: SliderCalculator.RoundingRule): Double {
        val range = ranges.firstOrNull { sliderValue <= it.maxPoint.sliderValue } ?: ranges.last()
        val sliderSpan = range.maxPoint.sliderValue - range.minPoint.sliderValue
        val fraction = (sliderValue - range.minPoint.sliderValue) / sliderSpan
        val priceSpan = range.maxPoint.priceValue - range.minPoint.priceValue
        return SliderCalculator.roundValue(range.minPoint.priceValue + fraction * priceSpan, roundingRule)
    }
}
