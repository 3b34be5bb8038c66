/*
 * Extends the rating filter contract for the card. The view gains a toast for an automatic rating
 * adjustment, and the interactor exposes the stream of those adjustments.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.ui.screen.filters.rating.RatingFilterContract

import io.reactivex.Observable

interface RatingFilterCardContract {

    interface View : RatingFilterContract.View {
        fun showFilterAdjustmentNoHotelsWithHigherRatingToast(rating: Int)
    }

    interface Interactor : RatingFilterContract.Interactor {
        fun observeAdjustments(): Observable<RatingFilterCardInteractor.Adjustment>
    }
}
