/*
 * Declares both sides of the distance-to-target card. The interactor publishes card models and
 * accepts distance changes. The view emits committed slider values, in-progress slider values and
 * label clicks, and renders the models it is given.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface DistanceTargetCardContract {

    interface Interactor {

        fun viewModel(): Observable<DistanceTargetCardModel>

        fun changeDistance(distance: Double)
        fun resetDistance()
        fun changeDistanceTracking(distance: Double)
    }

    interface View : ItemView<ResultsItemModel.ClosableDistanceFilter>, MvpView {

        fun distanceChanges(): Observable<Double>
        fun distanceTrackingChanges(): Observable<Double>
        fun distanceLabelClicks(): Observable<Unit>

        fun bindTo(model: DistanceTargetCardModel)
    }
}
