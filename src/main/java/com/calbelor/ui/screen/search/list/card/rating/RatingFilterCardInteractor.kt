/*
 * Rating filter interactor for the card. When no loaded hotel meets a requested minimum rating, it
 * applies the highest rating present instead. It announces that substituted value on a relay,
 * which the presenter turns into a toast.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.filters.rating.RatingFilterInteractor
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class RatingFilterCardInteractor(
    searchRepository: SearchRepository,
    val filtersRepository: FiltersRepository,
    filters: Filters
) : RatingFilterInteractor(filters, searchRepository), RatingFilterCardContract.Interactor {

    data class Adjustment(val rating: Int)

    /**
     * A PublishRelay never errors and delivers only to current subscribers, so adjustments emitted
     * before the presenter subscribes are lost.
     */
    val adjustmentsStream = PublishRelay.create<Adjustment>()

    override fun observeAdjustments(): Observable<Adjustment> {
        return adjustmentsStream
    }

    override fun changeMinRating(minRating: Int) {
        val hotels = filtersRepository.filteredAndSortedHotelsStream.value
        // No hotel reaches the requested rating: fall back to the best one available
        if (!hotels.isNullOrEmpty() && hotels.none { it.hotel.rating >= minRating }) {
            adjustFilterBounds(hotels)
        } else {
            super.changeMinRating(minRating)
        }
    }

    fun adjustFilterBounds(hotels: List<GodHotel>) {
        // Example: the hotels are rated 7, 8 and 9 and 10 is requested. betterRating is 9, so
        // Adjustment(9) is emitted and 9 becomes the minimum. The 0 fallback applies only if maxBy
        // finds nothing.
        val betterRating = hotels.maxBy { it.hotel.rating }?.hotel?.rating ?: 0
        // The event is emitted before the base change is applied.
        adjustmentsStream.accept(Adjustment(betterRating))
        super.changeMinRating(betterRating)
    }
}
