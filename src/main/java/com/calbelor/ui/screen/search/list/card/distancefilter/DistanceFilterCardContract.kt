/*
 * Defines both sides of the distance filter card. The view emits committed distances, in-progress
 * tracking distances and label clicks. The interactor turns these into filter updates or
 * label-only models, and its viewModel stream supplies the models that bindTo takes.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistanceFilterCardContract {

    interface View : MvpView, ItemView<ResultsItemModel.DistanceFilter> {

        fun bindTo(model: DistanceFilterCardModel)

        fun distanceChanges(): Observable<Double>

        fun distanceTrackingChanges(): Observable<Double>

        fun distanceLabelClicks(): Observable<Unit>
    }

    interface Interactor {

        fun viewModel(): Observable<DistanceFilterCardModel>

        fun changeDistance(distance: Double)

        fun changeDistanceTracking(distance: Double)

        fun resetDistanceFilter()
    }
}
