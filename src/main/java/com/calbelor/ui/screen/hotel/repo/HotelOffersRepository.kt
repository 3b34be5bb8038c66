/*
 * Keeps the search parameters and the hotel's offers for one hotel page, fed from either search
 * results or a saved favorite, depending on `initialData.source`. The `init` block subscribes
 * three observables once and pushes their values into behavior relays. Callers read the latest
 * values from the public streams. `searchParams` is filled synchronously, while both hotel streams
 * are subscribed on the io scheduler. `resetCompositeDisposable` stops all three feeds.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.updateWithSearch
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class HotelOffersRepository(
    rxSchedulers: RxSchedulers,
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val filtersRepository: FiltersRepository,
    private val searchRepository: SearchRepository
) {
    private val searchParamsStream: BehaviorRelay<SearchParams> = BehaviorRelay.create()
    /**
     * `fromCallable` runs on each subscription and reads whatever the relay holds then; if nothing
     * has arrived yet the value is null and the Maybe completes empty.
     */
    val searchParams: Maybe<SearchParams> = Maybe.fromCallable { searchParamsStream.value }

    private val hotelDataWithAllOffersStream: BehaviorRelay<GodHotel> = BehaviorRelay.create()
    val hotelDataWithAllOffers: Observable<GodHotel> = hotelDataWithAllOffersStream

    /**
     * For a favorites source this relay receives the same data as the all-offers relay, since both
     * use `observeFavoriteItemHotelData`.
     */
    private val hotelDataWithFilteredOffersStream: BehaviorRelay<GodHotel> = BehaviorRelay.create()
    val hotelDataWithFilteredOffers: Observable<GodHotel> = hotelDataWithFilteredOffersStream

    private val disposables = CompositeDisposable()

    init {
        // Subscribed on the calling thread: the search's params are in the relay before the page's
        // interactors, built right after this, read searchParams.
        observeSearchParams()
            .subscribeBy(
                onError = Timber::w,
                onNext = searchParamsStream::accept
            )
            .addTo(disposables)

        // Unlike the params feed, this subscription and the next start on the io scheduler, so
        // their first values arrive asynchronously.
        observeHotelDataWithAllOffers()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onNext = hotelDataWithAllOffersStream::accept
            )
            .addTo(disposables)

        observeHotelDataWithFilteredOffers()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onNext = hotelDataWithFilteredOffersStream::accept
            )
            .addTo(disposables)
    }

    /**
     * Clearing disposes the three feeds but keeps the relays' last values, and nothing here
     * subscribes again afterwards.
     */
    fun resetCompositeDisposable() {
        disposables.clear()
    }

    fun observeSearchParams(): Observable<SearchParams> {
        return when (initialData.source) {
            is HotelSource.Results -> {
                searchRepository.searchStream
                    .map { it.initialData.searchParams }
            }
            is HotelSource.Favorites -> {
                // If the favorite item's `searchParams` is null, `fromCallable` completes empty
                // and that item is skipped rather than erroring.
                favoritesRepository.observeFavoriteItem(initialData.hotelId)
                    .flatMapMaybe { favoriteItem ->
                        Maybe.fromCallable { favoriteItem.searchParams }
                    }
            }
        }
    }

    fun observeHotelDataWithAllOffers(): Observable<GodHotel> {
        return when (initialData.source) {
            is HotelSource.Results -> observeSearchResultsHotelData()
            is HotelSource.Favorites -> observeFavoriteItemHotelData()
        }
    }

    fun observeHotelDataWithFilteredOffers(): Observable<GodHotel> {
        return when (initialData.source) {
            is HotelSource.Results -> observeFilteredHotelData()
            is HotelSource.Favorites -> observeFavoriteItemHotelData()
        }
    }

    /**
     * Search states other than `Results` are dropped, so the stream only emits when a results list
     * contains this hotel.
     */
    fun observeSearchResultsHotelData(): Observable<GodHotel> {
        return searchRepository.searchStream
            .ofType<Search.Results>()
            .map { it.hotels }
            .findHotel()
    }

    /**
     * Each new favorite item emits its stored hotel data at once, then re-emits it updated by
     * every search. `switchMap` drops the previous item's search subscription.
     */
    fun observeFavoriteItemHotelData(): Observable<GodHotel> {
        return favoritesRepository.observeFavoriteItem(initialData.hotelId)
            .switchMap { favoriteItem ->
                searchRepository.searchStream
                    .map { search ->
                        favoriteItem.hotelData.updateWithSearch(search)
                    }
                    .startWith(favoriteItem.hotelData)
            }
    }

    fun observeFilteredHotelData(): Observable<GodHotel> {
        // When `isFiltered` is true, the unfiltered search results are used; otherwise the hotel
        // is looked up in the filtered and sorted list.
        return if (initialData.isFiltered) {
            observeSearchResultsHotelData()
        } else {
            filtersRepository.filteredAndSortedHotelsStream
                .findHotel()
        }
    }

    /**
     * Takes the first hotel whose id matches `initialData.hotelId`. A list without it, such as
     * three hotels with other ids, emits nothing, so the relay keeps its last value.
     */
    fun Observable<List<GodHotel>>.findHotel(): Observable<GodHotel> {
        return flatMap { hotels ->
            val hotelData = hotels.firstOrNull { it.hotel.id == initialData.hotelId }
            if (hotelData == null) {
                Observable.empty()
            } else {
                Observable.just(hotelData)
            }
        }
    }
}
