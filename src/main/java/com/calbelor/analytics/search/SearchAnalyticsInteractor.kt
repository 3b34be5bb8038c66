/*
 * Turns each search emitted by the repository into a set of analytics fields and events. The
 * subscription made at construction sends each Initial to onSearchStarted, which resets
 * searchAnalyticsData, fills it from the search parameters and sends SearchStarted. Each Results
 * then goes to onResults, which fills in the live-results fields and gate timings and, once per
 * search, the final counts. Both steps also record the search's date and screen stage in
 * searchAnalyticsPreferences. The two track methods are called from outside and send impression
 * and interaction events apart from the search stream.
 */
package com.calbelor.analytics.search

import android.content.res.Resources
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.DestinationData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

/**
 * Follows every search of the repository into SearchAnalyticsData and sends its start, its first
 * (live) results and its final results, and the hotels the user sees and touches.
 */
class SearchAnalyticsInteractor(
    private val searchRepository: SearchRepository,
    private val appPreferences: AppPreferences,
    private val searchAnalytics: SearchAnalytics,
    private val searchAnalyticsData: SearchAnalyticsData,
    private val appAnalytics: AppAnalytics,
    private val appAnalyticsData: AppAnalyticsData,
    private val analyticsPreferences: AnalyticsPreferences,
    private val searchAnalyticsPreferences: SearchAnalyticsPreferences,
    private val resources: Resources
) {

    /**
     * Holds the search stream subscription made in init.
     */
    private val disposables = CompositeDisposable()

    init {
        // Tracking starts at construction, so only searches emitted after this object exists are
        // recorded. Search types other than Initial and Results are ignored. An error is logged as
        // a warning and, as with any Rx stream, ends the subscription.
        searchRepository.searchStream
            .subscribeBy(onError = Timber::w, onNext = { search ->
                when (search) {
                    is Search.Initial -> onSearchStarted(search.initialData)
                    is Search.Results -> onResults(search)
                    else -> Unit
                }
            })
            .addTo(disposables)
    }

    /**
     * Records the hotel id before sending the event, so the event can see the updated impressions
     * data. Each call sends an event, even for a hotel already recorded.
     */
    fun trackHotelImpression(hotel: GodHotel, searchId: String, source: Constants.HotelImpressionSource, position: Int) {
        searchAnalyticsData.uniqueHotelsImpressions.addData(hotel.hotel.id)
        searchAnalytics.sendEvent(SearchAnalyticsEvent.HotelImpression(hotel, searchId, source, position))
    }

    /**
     * Works like trackHotelImpression but records into the interactions data and sends a
     * HotelInteraction event.
     */
    fun trackHotelInteraction(hotel: GodHotel, searchId: String, source: Constants.HotelImpressionSource, position: Int) {
        searchAnalyticsData.uniqueHotelsInteractions.addData(hotel.hotel.id)
        searchAnalytics.sendEvent(SearchAnalyticsEvent.HotelInteraction(hotel, searchId, source, position))
    }

    /**
     * Writes every search-start field from one LocalDateTime taken at the start, so the start time
     * and the stored previous-search date are the same value.
     */
    private fun onSearchStarted(initialData: SearchInitialData) {
        val params = initialData.searchParams
        val destination = params.destinationData
        // Takes the city from a city destination or from a hotel's city. Any other destination
        // kind leaves it null, and the Latin name fields below then become empty strings.
        val city = when (destination) {
            is DestinationData.City -> destination.city
            is DestinationData.Hotel -> destination.hotel.city
            else -> null
        }
        val now = LocalDateTime.now()
        // The gate-duration map is cleared here as well as by reset, so gate timings from an
        // earlier search do not carry over into this one.
        searchAnalyticsData.reset()
        searchAnalyticsData.resultsGatesDurationMap.clear()
        with(searchAnalyticsData) {
            searchStartDateTime.set(now)
            searchType.setData(destination)
            appsFlyerSearchType.setData(destination)
            contentId.setData(destination)
            searchLocationId.set(destination.cityId)
            // A destination that is not a hotel stores 0 as the hotel id.
            hotelId.set((destination as? DestinationData.Hotel)?.hotelId ?: 0)
            searchName.set(destination.locationName.orEmpty())
            searchLatinCityName.set(city?.latinName.orEmpty())
            // A hotel destination uses the hotel's Latin full name. If that name is null, or the
            // destination is not a hotel, the city's Latin name is used, or an empty string if
            // there is none.
            searchLatinFullName.set((destination as? DestinationData.Hotel)?.hotel?.latinFullName ?: city?.latinName.orEmpty())
            searchLatinCountry.set(city?.latinCountryName.orEmpty())
            searchCheckIn.set(params.calendarData.checkIn)
            searchCheckOut.set(params.calendarData.checkOut)
            searchLength.set(params.calendarData.nightsCount)
            // Counts whole days from today to check-in, so a check-in three days from now gives 3.
            // A check-in before today gives a negative number.
            searchDepth.set(ChronoUnit.DAYS.between(LocalDate.now(), params.calendarData.checkIn).toInt())
            searchAdultsCount.set(params.guestsData.adults)
            // Counts every kid of any age, so it always equals the children count plus the infant
            // count. For ages [1, 5, 2] this gives 3 kids, 2 children and 1 infant.
            searchKidsCount.set(params.guestsData.kids.size)
            // Kids under two travel as infants.
            searchChildrenCount.set(params.guestsData.kids.count { it >= 2 })
            searchInfantCount.set(params.guestsData.kids.count { it < 2 })
            searchCurrency.set(params.additionalData.currency)
            searchRepeat.set(initialData.isRepeatedSearch())
            // The default search form data is built again for each search, and this is true only
            // when the destination equals its destination.
            searchDefault.set(destination == SearchParamsFactory.createDefaultSearchFormData(resources).destinationData)
        }
        // Sent before the previous search's date is replaced, as the event reports it.
        searchAnalytics.sendEvent(SearchAnalyticsEvent.SearchStarted)
        // Marks the search as in progress until onResults moves the stage to the results list.
        searchAnalyticsPreferences.previousSearchDate.set(now)
        searchAnalyticsPreferences.previousSearchStage.setData(Constants.SearchStateScreen.PROGRESS)
    }

    /**
     * Takes a single timestamp and uses it for the preload time, the gate timings, the finish time
     * and the stored finish date.
     */
    private fun onResults(search: Search.Results) {
        val now = LocalDateTime.now()
        with(searchAnalyticsData) {
            // An unset preload time marks the first Results handled. That call stores the search
            // id and the time and sends LiveResultsReceived, and later Results skip this block.
            if (!searchPreloadDateTime.isSet()) {
                searchId.set(search.searchInfo.searchId)
                searchPreloadDateTime.set(now)
                searchAnalytics.sendEvent(SearchAnalyticsEvent.LiveResultsReceived)
            }
            // For each gate whose status is true, stores the time of the first Results in which it
            // was true. getOrPut keeps that earliest time. A gate missing from the status map
            // counts as not true. Gates that share a name share one entry.
            search.searchInfo.gates
                .filter { search.gatesStatusMap[it.id] == true }
                .forEach { resultsGatesDurationMap.getOrPut(it.name) { now } }
            // Results that are not final, or that arrive after the search is already marked
            // finished, stop here after updating gate timings. This means the final counts and
            // ResultsReceived are sent at most once per search.
            if (!search.isFinal || searchFinished.get()) return

            val hotels = search.hotels
            searchFinishDateTime.set(now)
            searchFinished.set(true)
            resultsHotels.set(hotels.size)
            // A hotel with an availability other than these three values is counted in none of
            // them, so these counts can add up to less than resultsHotels.
            resultsAvailable.set(hotels.count { it.roomsAvailability == RoomsAvailability.HAS_ROOMS })
            resultsSoldOut.set(hotels.count { it.roomsAvailability == RoomsAvailability.SOLD_OUT })
            resultsNoRooms.set(hotels.count { it.roomsAvailability == RoomsAvailability.NO_ROOMS })
            resultsHighlighted.set(hotels.count { it.minPriceOffer?.highlight != null })
            resultsGates.set(search.searchInfo.gates.size)
            // Collects the badge codes of all hotels and keeps each code once.
            resultsBadges.setData(hotels.flatMap { hotel -> hotel.badges.map { it.code } }.distinct())
            // Prices 120.0, none and 95.5 give 95.5. If no hotel has a minimum price offer, the
            // result is 0.0.
            resultsLowestPrice.set(hotels.mapNotNull { it.minPriceOffer?.price }.minOrNull() ?: 0.0)
        }
        searchAnalytics.sendEvent(SearchAnalyticsEvent.ResultsReceived)
        // An empty final list sends ResultsReceived and also reports a NoResults content error.
        if (search.hotels.isEmpty()) {
            appAnalytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.NoResults))
        }
        searchAnalyticsPreferences.previousSearchFinishDate.set(now)
        searchAnalyticsPreferences.previousSearchStage.setData(Constants.SearchStateScreen.RESULTS_LIST)
    }
}
