/*
 * Defines both sides of the distance filter item: the view renders view models and emits slider
 * and click events, and the interactor supplies view models and takes distance changes.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistanceFilterContract {

    interface View : ItemView<FiltersItemModel.DistanceFilter>, MvpView {

        fun bindTo(viewModel: DistanceFilterViewModel)

        fun distanceChanges(): Observable<Double>

        /**
         * In the interactor this only updates the label; the filter itself changes through
         * distanceChanges.
         */
        fun distanceTrackingChanges(): Observable<Double>

        fun distanceLabelClicks(): Observable<Unit>

        fun targetClicks(): Observable<Unit>

        fun selectOnMapButtonClicks(): Observable<Unit>
    }

    interface Interactor {

        fun viewModel(): Observable<DistanceFilterViewModel>

        fun changeDistance(distance: Double)

        fun changeDistanceTracking(distance: Double)

        fun resetDistance()
    }
}
