/*
 * Collects the queries and commands the searching screen needs behind one object. Search
 * parameters are read from SearchParamsRepository again on every call, and the subscription calls
 * pass those current parameters on. Search status comes from SearchManager, and settings come from
 * several repositories. needToShowWaitingHints calls needToShowSelectedTicketLayout, so the
 * selected-ticket layout always takes precedence over hints. The waitingHints getter writes to
 * WhatsNewRepository when it picks the what's-new list, so reading it is not free of side effects.
 * observeMapPositionCoords turns each segment into two place lookups and collects their
 * coordinates for the map.
 */
package ru.cyvatix.screen.searching

import android.content.SharedPreferences
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import ru.cyvatix.BuildManager
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.PlaceParams
import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.directflights.DirectFlightsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.searching.SearchingSettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.waitinghints.WaitingHint
import ru.cyvatix.repositories.waitinghints.WaitingHintsRepository
import ru.cyvatix.repositories.whatsnew.WhatsNewRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.searching.hints.WaitingHintsViewModel
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.SearchParamsUtils

class SearchingInteractor(
        private val searchManager: SearchManager,
        private val searchingSettingsRepository: SearchingSettingsRepository,
        private val placesRepository: PlacesRepository,
        private val directFlightsRepository: DirectFlightsRepository,
        private val whatsNewRepository: WhatsNewRepository,
        private val waitingHintsRepository: WaitingHintsRepository,
        private val sharedPreferences: SharedPreferences,
        private val searchParamsRepository: SearchParamsRepository,
        private val deviceDataProvider: DeviceDataProvider,
        private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
        private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
        private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
        val searchInfo: SearchInfo
) {

    /**
     * Not cached: every caller gets whatever the repository holds at the moment of the call.
     */
    fun searchParams() = searchParamsRepository.getSearchParams()

    fun skipWhatsNew() {
        whatsNewRepository.forceDisallowShowing()
    }

    fun hasTicketSubscriptions(): Single<Boolean> = ticketSubscriptionsRepository.hasTicketSubscriptions(searchParams())

    fun isSubscribedToDirection(): Single<Boolean> = directionSubscriptionsRepository.hasDirectionSubscription(searchParams())

    fun hasAccesToSubscribtions() = commonSubscriptionsRepository.haveAccessToSubscriptions()

    fun subscribeToDirection(source: String, referenceScreen: String) {
        directionSubscriptionsRepository.addDirectionSubscription(searchParams(), source, referenceScreen)
    }

    fun unsubscribeFromDirection(source: String, referenceScreen: String) {
        directionSubscriptionsRepository.removeDirection(searchParams(), source, referenceScreen)
    }

    /**
     * True only when a search config exists, it has a selected ticket hash, that ticket has not
     * been opened yet, and the search did not end with no results.
     */
    fun needToShowSelectedTicketLayout(): Boolean {
        val searchConfig = searchManager.searchConfig
        return searchConfig != null && searchConfig.selectedTicketHash != null
                && !searchConfig.isSelectedTicketOpenedOnce && !isSearchFinishedWithNoResults()
    }

    /**
     * Hints need either what's-new content or first-search hints. They are suppressed when the
     * selected-ticket layout is due, when BuildManager.isIxdeLiaApp() is true, or when the search
     * finished empty.
     */
    fun needToShowWaitingHints(): Boolean {
        return !needToShowSelectedTicketLayout()
                && (whatsNewRepository.needToShowWhatsNew() || isWaitingHintsAvailable())
                && !BuildManager.isIxdeLiaApp()
                && !isSearchFinishedWithNoResults()
    }

    fun isSearchCompleted(): Boolean {
        return searchManager.searchStatus == CyvatixSearchStatus.FINISHED
    }

    fun isSearchFinishedWithNoResults(): Boolean {
        return searchManager.isSearchFinishedWithNoResults
    }

    fun isSearchFinishedWithError(): Boolean {
        return searchManager.isSearchFinishedWithError
    }

    fun setFirstSearchDone() {
        searchingSettingsRepository.setFirstSearchDone()
    }

    fun isFirstSearch(): Boolean {
        return searchingSettingsRepository.isFirstSearch
    }

    fun shouldShowAds(): Boolean {
        // When the "show_ad" key has never been written, the default of true shows ads.
        return sharedPreferences.getBoolean("show_ad", true)
    }

    /**
     * The passengers from the repository are passed along with the price, so the formatting
     * depends on the current passenger set.
     */
    fun formatMinPrice(minPrice: Long): String {
        return PriceUtil.formatPriceWithCurrency(minPrice, searchParamsRepository.getPassengers())
    }

    fun isWaitingHintsAvailable(): Boolean {
        return searchingSettingsRepository.isFirstSearch && waitingHintsRepository.isHintsEnabled()
    }

    /**
     * Complex searches never qualify. A one-way search needs only depart dates, but once a return
     * date is set, return dates must also be present.
     */
    fun isDirectFlightsDataAvailable(): Boolean {
        val data = directFlightsRepository.directFlightsData ?: return false
        if (searchParamsRepository.isComplexSearch) return false
        if (data.departDates == null) return false
        if (searchParamsRepository.getReturnDate() != null && data.returnDates == null) return false
        return true
    }

    fun getDirectFlightsData(): DirectFlightsData? {
        return directFlightsRepository.directFlightsData
    }

    /**
     * A first search always wins and yields the hint list. Otherwise the what's-new list is used
     * and marked as shown in the same read. If neither applies, the view model gets an empty list.
     */
    val waitingHints: WaitingHintsViewModel
        get() {
            var data: List<WaitingHint> = emptyList()
            if (searchingSettingsRepository.isFirstSearch) {
                data = waitingHintsRepository.getData()
            } else if (whatsNewRepository.needToShowWhatsNew()) {
                data = whatsNewRepository.getData()
                whatsNewRepository.setWatsNewWasShowed()
            }
            return WaitingHintsViewModel(data)
        }

    fun isOnline() = deviceDataProvider.isInternetAvailable

    /**
     * Each segment contributes up to two coordinates, so two segments give up to four. flatMap
     * does not keep the order of inner results, so the list may not follow segment order.
     */
    fun observeMapPositionCoords(): Single<List<LatLng>> = Observable.just(searchParams().segments)
            .flatMapIterable { it }
            .flatMap { getCoordinatesForSegment(it) }
            .toList()

    /**
     * Merges the origin and destination lookups. A place with null coordinates makes checkNotNull
     * throw IllegalStateException, which ends the stream with an error.
     */
    fun getCoordinatesForSegment(segment: Segment): Observable<LatLng> =
            Single.merge(getPlaceBySegmentIatas(segment.originType, segment.origin),
                    getPlaceBySegmentIatas(segment.destinationType, segment.destination))
                    .toObservable()
                    .map { place ->
                        checkNotNull(place.coordinates).let { LatLng(it.latitude, it.longitude) }
                    }

    /**
     * Tries the place types converted from placeType first, then retries with "city" and
     * "airport". If both are empty, the result is PlaceAutocompleteItem.emptyData() rather than an
     * error.
     */
    fun getPlaceBySegmentIatas(placeType: Int, iata: String): Single<PlaceAutocompleteItem> =
            placesRepository.getPlaceByParams(PlaceParams(iata, *SearchParamsUtils.convertToPlaceType(placeType)))
                    .switchIfEmpty(placesRepository.getPlaceByParams(PlaceParams(iata, "city", "airport")))
                    .toSingle(PlaceAutocompleteItem.emptyData())

    fun getSearchHashConsideringMetropolyArea() = searchParamsRepository.searchParamsHash
}
