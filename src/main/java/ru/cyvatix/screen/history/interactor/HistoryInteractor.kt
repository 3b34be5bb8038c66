/*
 * Business layer of the history screen, combining the history repository, stored search params and
 * the search manager. Local history is loaded as a Single and mapped to a view model by the
 * factory, and the refresh from the server is skipped when offline. Removing an item deletes it on
 * the server first and only then locally. Built or chosen search params are either saved to the
 * params storage or handed to the search manager.
 */
package ru.cyvatix.screen.history.interactor

import android.content.SharedPreferences

import io.reactivex.Completable
import io.reactivex.Single

import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.history.factory.HistoryViewModelFactory
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils

class HistoryInteractor(private val appPreferences: AppPreferences,
                        private val deviceDataProvider: DeviceDataProvider,
                        private val historyRepository: HistoryRepository,
                        private val preferences: SharedPreferences,
                        private val searchManager: SearchManager,
                        private val searchParamsStorage: SearchParamsStorage,
                        private val viewModelFactory: HistoryViewModelFactory) {

    fun clearHistory() {
        historyRepository.clearHistory()
    }

    fun updateLocalHistory(): Completable =
            if (deviceDataProvider.isInternetAvailable) historyRepository.updateLocalHistory() else Completable.complete()

    fun loadLocalHistory(): Single<HistoryViewModel> =
            historyRepository.fetchLocalHistory().map(viewModelFactory::toViewModel)

    fun removeHistoryItem(databaseItemId: Long, serverItemId: Long): Completable =
            historyRepository.removeItemFromServer(serverItemId).doOnComplete {
                historyRepository.removeLocalItem(databaseItemId)
            }

    fun isOnline() = deviceDataProvider.isInternetAvailable

    fun paramsValid(searchParams: SearchParams): Boolean = !DateUtils.datesPassed(searchParams)

    /**
     * Builds a round trip for one passenger from the saved origin to the given code and stores it
     * for a later search; no search is started here.
     */
    fun setRecommendationSearchParams(iata: String) {
        /* Forward */
        val firstSegment = Segment().apply {
            // Null when no origin has been saved under this key.
            origin = preferences.getString("search[params_attributes][origin_iata]", null)
            destination = iata
            date = DateUtils.getNextWeekdaysPlusDays(3, 0)
        }
        /* Backward */
        val secondSegment = Segment().apply {
            origin = firstSegment.destination
            destination = firstSegment.origin
            // Uses the same first argument as the outbound date, with 8 in place of 0 as the
            // second.
            date = DateUtils.getNextWeekdaysPlusDays(3, 8)
        }
        /* Search parameters */
        val searchParams = SearchParams.Builder().apply {
            passengers(Passengers(1, 0, 0))
            addSegment(firstSegment)
            addSegment(secondSegment)
            tripClass("Y")
            currency(appPreferences.currency.get())
            source(SearchSource.HISTORY.searchParamsSource)
        }.build()

        // Resets the stored recommendation price to zero before the new params are saved.
        preferences.edit().putLong("search_recommendation_price", 0L).apply()
        searchParamsStorage.saveSearchParams(searchParams)
    }

    fun saveSearchParams(searchParams: SearchParams) {
        this.searchParamsStorage.saveSearchParams(searchParams)
    }

    fun startSearch(searchParams: SearchParams) {
        searchManager.prepareAndStartSearch(searchParams, SearchSource.HISTORY)
    }

    fun getSearchParams(historyItemId: Long): Single<SearchParams> =
            historyRepository.getHistoryItem(historyItemId).map {
                // Uses the currency currently selected in the app preferences.
                HistoryItemConverter.toSearchParams(it, appPreferences.currency.get())
            }

}
