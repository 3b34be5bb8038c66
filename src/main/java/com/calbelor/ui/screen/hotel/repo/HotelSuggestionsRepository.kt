/*
 * Builds the list of suggested hotels for the hotel screen, keeping only hotels found in the
 * current search results. When the screen was opened from results, it reads the first search
 * parameters and asks the API for suggestions with their dates, adult count and currency. It then
 * re-matches that reply against each new results emission, keeping the suggestion order.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class HotelSuggestionsRepository(
  private val initialData: HotelScreenInitialData,
  private val searchRepository: SearchRepository,
  private val hotelOffersRepository: HotelOffersRepository,
  private val api: CalbelorApi
) {
  val hotelSuggestions: Observable<List<GodHotel>> = initHotelSuggestions()

  fun initHotelSuggestions(): Observable<List<GodHotel>> =
    if (initialData.source is HotelSource.Results) {
      // firstOrError takes only the first search parameters, so later parameter changes send no
      // new request.
      val hotelSuggestions = hotelOffersRepository.searchParams
        .toObservable()
        .firstOrError()
        .flatMap { searchParams ->
          api.hotelSuggestions(
            initialData.hotelId,
            searchParams.calendarData.checkIn,
            searchParams.calendarData.checkOut,
            searchParams.guestsData.adults,
            searchParams.additionalData.currency
          )
        }
      // Keep only suggested hotels that are present in the current search results
      Observables.combineLatest(
        hotelSuggestions.toObservable(),
        searchRepository.searchStream.ofType(Search.Results::class.java)
      ) { suggestions, results ->
        suggestions.mapNotNull { suggestion ->
          results.hotels.firstOrNull { it.hotel.id == suggestion.id }
        }
      }
    } else {
      // Screens opened from any other source get a single empty list.
      Observable.just(emptyList())
    }
}
