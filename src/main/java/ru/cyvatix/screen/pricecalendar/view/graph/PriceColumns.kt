/*
 * Keeps one price per day for size columns starting today and turns them into animated column
 * heights for the given view. After setData or setEmptyData, initPrices fills prices and the
 * monthly cheapest map, recomputes the price range and starts an animation. Each frame moves
 * pricesForColumns, minPrice and maxPrice from old toward new values and invalidates the view,
 * whose drawing reads getColumnHeight.
 */
package ru.cyvatix.screen.pricecalendar.view.graph

import android.animation.ValueAnimator
import android.view.View

import java.util.Calendar

import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.screen.pricecalendar.view.graph.PriceCalendarGraphView.CheapestDaysInMonth

class PriceColumns(val size: Int, val view: View) {
    var prices = IntArray(size) //prices for column
    private var pricesPrev = IntArray(size) //prices for column before current value
    var pricesDelta = IntArray(size) //prices diff between current prices and pricesPrev
    /**
     * Written only by the animation listener, so it stays all zeros, and every column height zero,
     * until the first animation frame.
     */
    var pricesForColumns = IntArray(size) //prices for column used in heights calculation

    private var minPrice: Int = 0 //minimal price for current months
    var maxPrice: Int = 0 //maximal price for current months
    var minPriceDelta: Int = 0//diff between minPrice and oldMinPrice
    var maxPriceDelta: Int = 0//diff between maxPrice and oldMaxPrice
    var oldMinPrice: Int = 0// prev minPice
    var oldMaxPrice: Int = 0// prev maxPice

    private var minColumnHeightInPx: Float = 0.toFloat() //min available height for calendar columns
    private var maxColumnHeightInPx: Float = 0.toFloat() //max available height for calendar columns

    var priceCalendarDataList: Map<String, PriceCalendarResponse>? = null //prices received from API
    var cheapestMonthPricesMap = HashMap<String, CheapestDaysInMonth>() //lowest prices for every month

    private var passengersCount: Int = 0
    private val pricesAnimation = ValueAnimator.ofFloat(0f, 1f)

    fun setMinColumnHeightInPx(minColumnHeightInPx: Float) {
        this.minColumnHeightInPx = minColumnHeightInPx
    }

    fun setMaxColumnHeightInPx(maxColumnHeightInPx: Float) {
        this.maxColumnHeightInPx = maxColumnHeightInPx
    }

    fun setData(response: Map<String, PriceCalendarResponse>, passengersCount: Int) {
        this.priceCalendarDataList = response
        this.passengersCount = passengersCount
    }

    fun setEmptyData() {
        this.priceCalendarDataList = emptyMap()
    }

    fun initPrices() {
        setUpPrices()
        calculateMinMaxPriceAndCheapestDate()
        animatePrices()
    }

    fun getColumnHeight(position: Int): Float {
        return if (pricesForColumns.size <= position || position < 0) {
            0f
        } else if (pricesForColumns[position] == 0) {
            0f
        } else {
            calculateColumnHeightByPrice(pricesForColumns[position])
        }
    }

    /**
     * Compares the column price with the lowest price stored for that column's month; it indexes
     * prices without a bounds check, so position must be below size.
     */
    fun isCheapestDayInMonth(position: Int): Boolean {
        val monthYearId = GraphUtils.getMonthYearId(position)
        val cheapestDaysInMonth: CheapestDaysInMonth? = cheapestMonthPricesMap[monthYearId]

        cheapestDaysInMonth?.let {
            return it.price == prices[position]
        } ?: return false
    }

    fun getPriceForItem(position: Int): Long {
        return prices[position].toLong()
    }

    fun isMinPrice(position: Int): Boolean {
        val monthYearId = GraphUtils.getMonthYearId(position)
        if (prices.size > position) {
            return if (cheapestMonthPricesMap[monthYearId] == null) {
                false
            } else {
                val cheapestDaysInMonth = cheapestMonthPricesMap[monthYearId]!!
                cheapestDaysInMonth.price == prices[position]
            }
        }
        return false
    }

    fun getPassengersCount(): Int {
        return passengersCount
    }

    /**
     * Calculate column height in pixels by price. After calculation we have the proportion between minColumnHeightInPx, maxColumnHeightInPx and minPrice, maxPrice<br></br>
     * e.g. minColumnHeightInPx is 100, maxColumnHeightInPx is 300 and minPrice = 200, maxPrice = 500<br></br>
     * price: 200 -> 100px,<br></br>
     * price: 300 -> 166.66px,<br></br>
     * price: 400 -> 233.33px,<br></br>
     * price: 500 -> 300px.
     */
    private fun calculateColumnHeightByPrice(price: Int): Float {
        // Since maxPrice is minPrice plus the average price, every day at or above it shares the
        // full height.
        return if (price >= maxPrice) {
            maxColumnHeightInPx
        } else if (price == minPrice) {
            minColumnHeightInPx
        } else {
            // The two divisions by 100 cancel, so this is linear interpolation: with prices
            // 200..500 and heights 100..300, price 300 gives priceStep 3, heightStep 2, delta 100
            // / 3 * 2 = 66.67, height 166.67.
            val priceStep = (maxPrice - minPrice).toFloat() / 100f
            val heightStep = (maxColumnHeightInPx - minColumnHeightInPx) / 100f
            val heightDelta = (price - minPrice) / priceStep * heightStep
            Math.max(0f, minColumnHeightInPx + heightDelta)
        }
    }

    //get prices for days in columns
    private fun setUpPrices() {
        // The old array is kept, not copied, as the animation's start point; a fresh array is then
        // filled.
        pricesPrev = prices
        prices = IntArray(size)

        cheapestMonthPricesMap = HashMap()

        //get priceLists for columns
        if (priceCalendarDataList != null) {
            // Each key is parsed as a server-format date and its value multiplied by
            // passengersCount, then truncated to Int.
            val dateEntryList = priceCalendarDataList!!.map { GraphUtils.getCalendarByDate(it.key) to (it.value.value * passengersCount).toInt() }

            for ((cal, price) in dateEntryList) {
                val pos = GraphUtils.getColumnPositionByDate(cal)
                // Dates before today or past the last column are skipped, so they count neither
                // for columns nor for monthly minimums.
                if (pos >= 0 && pos < prices.size) {
                    // 0 marks an empty day, so the first price fills it and later entries for the
                    // same day replace it only when lower.
                    if (prices[pos] == 0 || prices[pos] > price) {
                        prices[pos] = price
                    }

                    //calculate for lowest price for every month
                    val monthYearId = cal.monthYearId
                    val cheapestDaysInMonth = cheapestMonthPricesMap[monthYearId]
                    // A lower price starts a new day list for the month; an equal one adds a day,
                    // e.g. 300 on the 5th and 12th gives [5, 12].
                    if (cheapestDaysInMonth == null || cheapestDaysInMonth.price > price) {
                        val daysInMonth = CheapestDaysInMonth(price, mutableListOf(cal.get(Calendar.DAY_OF_MONTH)))
                        cheapestMonthPricesMap[monthYearId] = daysInMonth
                    } else if (cheapestDaysInMonth.price == price) {
                        cheapestDaysInMonth.days.add(cal.get(Calendar.DAY_OF_MONTH))
                    }
                }
            }
        }

        // Delta is old minus new, e.g. 500 to 300 gives 200, and the animation draws 500 - 200 *
        // t.
        pricesDelta.forEachIndexed { i, _ ->  pricesDelta[i] = pricesPrev[i] - prices[i] }
    }

    /**
     * minPrice is the lowest per-passenger value over the whole map, including dates outside the
     * columns, and maxPrice adds the average; both are then scaled by passengersCount. E.g. values
     * 100, 200, 300 with 2 passengers give 200 and 600; a null or empty map gives 0 for both.
     */
    fun calculateMinMaxPriceAndCheapestDate() {
        oldMaxPrice = maxPrice
        oldMinPrice = minPrice

        minPrice = Integer.MAX_VALUE
        maxPrice = Integer.MIN_VALUE
        priceCalendarDataList?.apply {
            forEach {
                minPrice = Math.min(it.value.value.toInt(), minPrice)
            }
        }
        if (priceCalendarDataList.isNullOrEmpty()) minPrice = 0

        val averagePrice = priceCalendarDataList?.map { it.value.value }?.average() ?: 0.0
        maxPrice = averagePrice.toInt() + minPrice
        minPrice *= passengersCount
        maxPrice *= passengersCount

        minPriceDelta = minPrice - oldMinPrice
        maxPriceDelta = maxPrice - oldMaxPrice
    }

    fun animatePrices() {
        pricesAnimation.cancel()
        pricesAnimation.removeAllUpdateListeners()
        pricesAnimation.setFloatValues(0f, 1f)
        pricesAnimation.start()
        pricesAnimation.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animationPos = animation.animatedValue as Float
                // At fraction t each column is pricesPrev - delta * t, reaching the new prices at
                // t = 1; minPrice and maxPrice are overwritten the same way, so their public
                // values change during the animation.
                pricesDelta.forEachIndexed { i, _ -> pricesForColumns[i] = (pricesPrev[i] - pricesDelta[i] * animationPos).toInt() }

                maxPrice = oldMaxPrice + (maxPriceDelta * animationPos).toInt()
                minPrice = oldMinPrice + (minPriceDelta * animationPos).toInt()

                view.postInvalidateOnAnimation()
            }
        })
    }

}
