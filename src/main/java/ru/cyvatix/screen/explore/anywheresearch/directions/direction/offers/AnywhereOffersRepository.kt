/*
 * Loads calendar-price offers for one destination using the search parameters held by the
 * anywhere-search interactor. For exact-date searches it returns a Single that never completes.
 * Otherwise it asks the min-prices service for calendar prices and drops null entries from the
 * list.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import io.reactivex.Single
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor
import ru.cyvatix.screen.explore.anywheresearch.countries.model.getSearchType

class AnywhereOffersRepository(
    private val anywhereSearchInteractor: AnywhereSearchInteractor,
    private val minPricesService: MinPricesService
) {

    fun loadOffers(destination: String): Single<List<PriceCalendarResponse>> {
        // Exact-date searches have no calendar offers, so the stream never emits
        if (anywhereSearchInteractor.getSearchParams().getSearchType() == "exact_dates") {
            return Single.never()
        }

        // Parameters are read from the interactor again for each argument. A null months list is
        // sent as empty, and the duration pair's second value goes before its first.
        return minPricesService.getCalendarPrices(
            anywhereSearchInteractor.getSearchParams().originIata,
            destination,
            false,
            false,
            0,
            anywhereSearchInteractor.getSearchParams().months.orEmpty(),
            anywhereSearchInteractor.getSearchParams().duration?.second,
            anywhereSearchInteractor.getSearchParams().duration?.first,
            anywhereSearchInteractor.getSearchParams().isOneWay
        ).map { it.filterNotNull() }
    }
}
