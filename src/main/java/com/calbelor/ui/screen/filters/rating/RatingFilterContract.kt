/*
 * Rating filter contract: the view shows view models and emits minimum-rating changes and label
 * clicks, and the interactor supplies models and applies changes or resets.
 */
package com.calbelor.ui.screen.filters.rating

import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

import kotlin.Unit

interface RatingFilterContract {

    interface View : MvpView, ItemView<Any> {
        fun bindTo(model: RatingFilterViewModel)
        fun minRatingChanges(): Observable<Int>
        fun ratingLabelClicks(): Observable<Unit>
    }

    interface Interactor {
        fun viewModel(): Observable<RatingFilterViewModel>
        fun changeMinRating(minRating: Int)
        fun resetRatingFilter()
    }
}
