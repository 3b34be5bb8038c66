/*
 * Declares the MVP pair for the price filter: the view renders view models and reports slider and
 * label events as streams, and the interactor streams view models and takes range changes and
 * resets.
 */
package com.calbelor.ui.screen.filters.price

import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange

interface PriceFilterContract {

    interface View : MvpView, ItemView<Any> {

        fun bindTo(model: PriceFilterViewModel)

        /**
         * Both range streams carry slider positions; the interactor maps them to prices.
         */
        fun priceRangeChanges(): Observable<ClosedFloatingPointRange<Double>>

        fun priceRangeTrackingChanges(): Observable<ClosedFloatingPointRange<Double>>

        fun priceLabelClicks(): Observable<Unit>
    }

    interface Interactor {

        fun viewModel(): Observable<PriceFilterViewModel>

        fun changeSliderRange(sliderRange: ClosedFloatingPointRange<Double>)

        fun changePriceRangeTracking(sliderRange: ClosedFloatingPointRange<Double>)

        fun resetPriceFilter()
    }
}
