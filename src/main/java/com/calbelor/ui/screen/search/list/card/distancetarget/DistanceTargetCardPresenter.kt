/*
 * Wires the distance card view to its interactor: the interactor's view model is fetched on io and
 * bound on ui. Three view event streams are moved to io and handed to the interactor until the
 * view detaches.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

class DistanceTargetCardPresenter(
    private val interactor: DistanceTargetCardContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceTargetCardContract.View>() {

    override fun attachView(view: DistanceTargetCardContract.View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo)
        // A label click carries no value; it only asks the interactor to reset the distance.
        view.distanceLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.resetDistance() })
        view.distanceChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeDistance)
        view.distanceTrackingChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeDistanceTracking)
    }
}
