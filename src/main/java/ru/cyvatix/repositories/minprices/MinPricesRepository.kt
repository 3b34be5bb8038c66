package ru.cyvatix.repositories.minprices

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.DatePrice

/**
 * The calendar picker's prices of a month, cached by month: departure days, and return days for
 * a chosen departure.
 */
class MinPricesRepository(private val minPricesService: MinPricesService) {

    private val departPrices = mutableMapOf<String, List<DatePrice>>()
    private val returnPrices = mutableMapOf<String, List<DatePrice>>()

    /**
     * The cheapest price of each departure day in the month of date.
     */
    fun getDepartPricesForMonth(
        origin: String,
        destination: String,
        oneWay: Boolean,
        date: Date,
        returnDate: Date?
    ): Single<List<DatePrice>> =
        minPricesService.getMinPrices(origin, destination, "", returnDate?.let(::day).orEmpty(), month(date), "", oneWay)
            .map { it.prices.orEmpty() }
            .doOnSuccess { synchronized(departPrices) { departPrices[month(date)] = it } }

    /**
     * The cheapest price of each return day in the month of returnDate, for the departure day.
     */
    fun getReturnPricesForMonth(
        origin: String,
        destination: String,
        oneWay: Boolean,
        departDate: Date,
        returnDate: Date
    ): Single<List<DatePrice>> =
        minPricesService.getMinPrices(origin, destination, day(departDate), "", "", month(returnDate), oneWay)
            .map { it.prices.orEmpty() }
            .doOnSuccess { synchronized(returnPrices) { returnPrices[month(returnDate)] = it } }

    fun getDepartPricesForMonthFromCache(date: Date): List<DatePrice>? = synchronized(departPrices) { departPrices[month(date)] }

    fun getReturnPricesForMonthFromCache(date: Date): List<DatePrice>? = synchronized(returnPrices) { returnPrices[month(date)] }

    fun clearCache() {
        synchronized(departPrices) { departPrices.clear() }
        synchronized(returnPrices) { returnPrices.clear() }
    }

    private fun day(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    private fun month(date: Date): String = SimpleDateFormat("yyyy-MM-01", Locale.US).format(date)
}
