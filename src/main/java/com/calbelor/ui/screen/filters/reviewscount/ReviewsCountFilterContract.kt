/*
 * Defines how the reviews-count filter item view and its interactor talk to each other. The view
 * renders view models and emits slider ranges and label clicks. The interactor supplies those
 * models and accepts committed ranges, in-progress ranges or a reset.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange

interface ReviewsCountFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.ReviewsCountFilter> {
        fun bindTo(viewModel: ReviewsCountFilterViewModel)

        fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>>
        /**
         * Pairs with changeSliderRangeTracking, which only updates the displayed counts and leaves
         * the filter params unchanged.
         */
        fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>>

        fun labelClicks(): Observable<Unit>
    }

    interface Interactor {
        fun viewModel(): Observable<ReviewsCountFilterViewModel>

        fun changeSliderRange(range: ClosedFloatingPointRange<Double>)
        fun changeSliderRangeTracking(range: ClosedFloatingPointRange<Double>)

        fun resetFilter()
    }
}
