package com.calbelor.ui.screen.search.list.interactor

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The rows of the results list: the filtered and sorted hotels turned into cards by
 * ResultsProcessor, built again when the hotels, the favorites, the profile's display settings
 * or the set of removed cards change.
 */
class ResultsListInteractor(
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val favoritesRepository: FavoritesRepository,
    private val rxSchedulers: RxSchedulers,
    private val profilePreferences: ProfilePreferences,
    private val resultsProcessor: ResultsProcessor
) {

    private val cardsChanges = BehaviorRelay.createDefault(Unit)

    fun observeItems(): Observable<List<Any>> = Observables.combineLatest(
        filtersRepository.filteredAndSortedHotelsStream,
        favoritesRepository.observeSizeChanges(),
        profilePreferences.currency.asObservable(),
        cardsChanges
    ) { hotels: List<GodHotel>, _, _, _ -> hotels }
        .map(resultsProcessor::process)
        .subscribeOn(rxSchedulers.computation())

    /**
     * A closed card stays away for the rest of this search.
     */
    fun removeCard(model: ResultsItemModel) {
        resultsProcessor.disable(model)
        cardsChanges.accept(Unit)
    }
}
