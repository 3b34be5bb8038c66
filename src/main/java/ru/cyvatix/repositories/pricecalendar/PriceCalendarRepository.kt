/*
 * Loads minimum prices for a calendar and keeps them in an in-memory cache keyed by request
 * parameters, each entry stamped with its load time. loadPriceCalendarData serves fresh entries
 * from the cache or calls the service and stores the result, and always reports the outcome as a
 * success or error status. addBestPriceFor merges single prices into an entry, and
 * getCachedPriceCalendarData reads entries regardless of age.
 */
package ru.cyvatix.repositories.pricecalendar

import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.PriceCalendarRequestParams
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse

class PriceCalendarRepository(
    private val minPricesService: MinPricesService
) {

    /**
     * Lets callers handle failures as values instead of stream errors.
     */
    sealed class PriceCalendarResponseStatus {
        class PriceCalendarResponseSuccess(val response: Map<String, PriceCalendarResponse>) : PriceCalendarResponseStatus()
        class PriceCalendarResponseError(val throwable: Throwable) : PriceCalendarResponseStatus()
    }

    /**
     * Maps parameters to a pair of load time in milliseconds and prices keyed by departure date;
     * it is a plain map, not synchronised.
     */
    private val cache: MutableMap<PriceCalendarRequestParams, Pair<Long, Map<String, PriceCalendarResponse>>> = mutableMapOf()

    fun loadPriceCalendarData(params: PriceCalendarRequestParams): Single<out PriceCalendarResponseStatus> {
        // Cached prices are reused while younger than CACHE_VALIDITY_MILLIS, otherwise they are loaded again
        return Maybe.fromCallable {
            val pair = cache[params]
            // With an entry loaded at 1,000,000 ms, at 1,900,000 the cutoff is 1,000,000 (15
            // minutes is 900,000 ms), so first <= cutoff makes it stale; at 1,899,999 it is still
            // used.
            if (pair == null || pair.first <= System.currentTimeMillis() - CACHE_VALIDITY_MILLIS) {
                null
            } else {
                pair.second
            }
        }.switchIfEmpty(
            minPricesService.getCalendarPrices(
                params.origin, params.destination, params.affiliate, params.onlyDirect,
                params.tripClass, emptyList(), params.maxTripDuration, params.minTripDuration, params.oneWay
            )
                .map { it.filterNotNull().associateBy { response -> response.departDate } }
                .doOnSuccess { map ->
                    cache[params] = System.currentTimeMillis() to map
                }
        )
            .map<PriceCalendarResponseStatus>(PriceCalendarResponseStatus::PriceCalendarResponseSuccess)
            .onErrorReturn { PriceCalendarResponseStatus.PriceCalendarResponseError(it) }
    }

    /**
     * Entries matching the new price on departure and return date, origin, destination and trip
     * class are removed before it is put by its departure date. The entry keeps its original load
     * time, so adding a price does not extend its validity; with no entry, the current time is
     * used.
     */
    fun addBestPriceFor(params: PriceCalendarRequestParams, priceResponse: PriceCalendarResponse) {
        val responses = cache[params]?.second?.entries
            ?.filter { !isResponsesFromSameParams(it.value, priceResponse) }
            ?.associate { it.toPair() }
            ?.toMutableMap()
            ?: mutableMapOf()

        responses[priceResponse.departDate] = priceResponse

        cache[params] = (cache[params]?.first ?: System.currentTimeMillis()) to responses
    }

    /**
     * Returns cached prices of any age, or an empty map when none are cached for these parameters.
     */
    fun getCachedPriceCalendarData(params: PriceCalendarRequestParams): Map<String, PriceCalendarResponse> {
        return cache[params]?.second.orEmpty()
    }

    private fun isResponsesFromSameParams(response: PriceCalendarResponse, response1: PriceCalendarResponse): Boolean {
        return response.departDate == response1.departDate &&
            response.returnDate == response1.returnDate &&
            response.origin == response1.origin &&
            response.destination == response1.destination &&
            response.tripClass == response1.tripClass
    }

    companion object {
        private val CACHE_VALIDITY_MILLIS = TimeUnit.MINUTES.toMillis(15)
    }
}
