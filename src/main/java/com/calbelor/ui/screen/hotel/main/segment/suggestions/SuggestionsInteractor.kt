/*
 * Turns hotel suggestions into a stream of screen states and publishes them through a relay. The
 * repository's search parameters, or null when none are emitted, pick one inner stream that
 * recombines suggestions with favorites changes and the currency, price-per-night and unit-system
 * preferences. Each combined emission rebuilds every list item, and the inner stream starts with
 * Loading and turns errors into Error. Subscriptions live in the composite disposable, so restart
 * clears it before subscribing again.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.common.search.isActiveSortOrFilterReviewsCount
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class SuggestionsInteractor(
    private val buildInfo: BuildInfo,
    private val favoritesRepository: FavoritesRepository,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val profilePreferences: ProfilePreferences,
    private val suggestionsRepository: HotelSuggestionsRepository,
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Keeps the latest state, so a subscriber that arrives later still gets the current model at
     * once.
     */
    val suggestionsModel = BehaviorRelay.create<SuggestionsModel>()

    init {
        observeSuggestions()
    }

    fun restart() {
        // Clearing first stops the previous chain from pushing into the relay alongside the new
        // one.
        resetCompositeDisposable()
        observeSuggestions()
    }

    private fun observeSuggestions() {
        // When the search parameters complete without a value, the fallback with null parameters
        // still emits Loading and then Empty.
        hotelOffersRepository.searchParams
            .flatMapObservable(::observeSuggestionsModel)
            .switchIfEmpty(observeSuggestionsModel(null))
            .subscribeBy(
                onError = Timber::w,
                onNext = suggestionsModel::accept,
            )
            .keepUntilDestroy()
    }

    private fun observeSuggestionsModel(searchParams: SearchParams?): Observable<SuggestionsModel> {
        // The combiner ignores the favorites size value; it only triggers a rebuild so each item's
        // favorite flag is read again. No model appears until all five sources have emitted once.
        return Observable.combineLatest(
            suggestionsRepository.hotelSuggestions,
            favoritesRepository.observeSizeChanges(),
            profilePreferences.currency.asObservable(),
            profilePreferences.totalPricePerNight.asObservable(),
            profilePreferences.unitSystem.asObservable(),
            { items, _, currency, isPerNight, unitSystem ->
                prepareSuggestionsModel(
                    items,
                    searchParams,
                    currency,
                    isPerNight,
                    unitSystem,
                )
            },
        )
            .doOnError(Timber::w)
            .onErrorReturn { SuggestionsModel.Error }
            .startWith(SuggestionsModel.Loading)
    }

    private fun prepareSuggestionsModel(
        items: List<GodHotel>,
        searchParams: SearchParams?,
        currency: String,
        useTotalPricePerNight: Boolean,
        unitSystem: UnitSystem,
    ): SuggestionsModel {
        // Missing search parameters give Empty even when suggestions exist, since every item needs
        // them for its view model.
        if (items.isEmpty() || searchParams == null) {
            return SuggestionsModel.Empty
        }

        val filters = filtersRepository.filters
        // With no stored filters, every suggestion counts as passing.
        val conditionFilteredItems = filters?.let { items.applyFilters(it.items) } ?: items

        // All suggestions keep their original order, and positionInList counts over the unfiltered
        // list. A hotel that passed is shown using its filtered copy instead of the original.
        val itemViewModels = items.mapIndexed { index, godHotel ->
            // A hotel missing from the filtered list is shown as filtered out
            val filteredHotel = conditionFilteredItems.find { it.hotel.id == godHotel.hotel.id }
            HotelListItemViewModel(
                hotel = filteredHotel ?: godHotel,
                isFavoriteAvailable = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant,
                isFavorite = favoritesRepository.isFavorite(godHotel.hotel.id),
                currency = currency,
                searchParams = searchParams,
                totalPricePerNight = useTotalPricePerNight,
                distanceTarget = godHotel.distanceTarget(searchParams),
                unitSystem = unitSystem,
                positionInList = index,
                showReviewsCountBadge = filtersRepository.isActiveSortOrFilterReviewsCount(),
                isFiltered = filteredHotel == null,
                isExternalCityHotel = godHotel.isExternalCityHotel(searchParams),
                fromSuggestions = true,
            )
        }
        return SuggestionsModel.SuggestionsLoaded(itemViewModels)
    }

    private fun GodHotel.distanceTarget(searchParams: SearchParams): DistanceTarget? {
        // An active distance sort or filter wins. Otherwise the hotel's city centre is used only
        // when the searched city differs: searching city 5 with a hotel in city 7 gives the centre
        // of city 7, while searching city 7 gives null.
        return filtersRepository.getActiveSortOrFilterDistanceTarget() ?: let {
            DistanceTarget.SingleLocation.CityCenter(
                location = hotel.city.centerCoordinates,
            ).takeIf {
                val destinationData = searchParams.destinationData
                destinationData is DestinationData.City && destinationData.cityId != hotel.city.id
            }
        }
    }

    private fun GodHotel.isExternalCityHotel(searchParams: SearchParams): Boolean {
        // Only a City destination with a different id counts as external; a missing or non-city
        // destination gives false.
        return searchParams.destinationData?.let { it as? DestinationData.City }
            ?.let { hotel.city.id != it.cityId }
            ?: false
    }
}
