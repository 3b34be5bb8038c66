package ru.cyvatix.ui.views.calendarv2.prices

import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import org.threeten.bp.LocalDate
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.source.DeviceDataProvider

/**
 * Loads the latest known prices of a route for one depart month and keeps them for the life of
 * the repository, per route, trip kind, month and currency.
 */
class CalendarPricesRepository(
    private val minPricesService: MinPricesService,
    private val deviceDataProvider: DeviceDataProvider,
    private val appPreferences: AppPreferences
) {

    private val cache = ConcurrentHashMap<String, List<PriceCalendarResponse>>()

    fun getCachedPrices(origin: String, destination: String, monthDate: LocalDate, oneWay: Boolean): List<PriceCalendarResponse>? =
        cache[key(origin, destination, monthDate, oneWay)]

    /**
     * Offline, nothing is requested and the result is an empty list that is not cached.
     */
    fun loadPrices(origin: String, destination: String, monthDate: LocalDate, oneWay: Boolean): Single<List<PriceCalendarResponse>> {
        if (!deviceDataProvider.isInternetAvailable) {
            return Single.just(emptyList())
        }
        val month = monthDate.withDayOfMonth(1).toString()
        return minPricesService.getCalendarPrices(origin, destination, false, false, 0, listOf(month), null, null, oneWay)
            .map { responses -> responses.filterNotNull() }
            .doOnSuccess { cache[key(origin, destination, monthDate, oneWay)] = it }
    }

    private fun key(origin: String, destination: String, monthDate: LocalDate, oneWay: Boolean) =
        "$origin-$destination-${monthDate.year}-${monthDate.monthValue}-$oneWay-${appPreferences.currency.get()}"
}
