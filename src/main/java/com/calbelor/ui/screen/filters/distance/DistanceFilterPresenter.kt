/*
 * Connects the distance filter view to its interactor and router while a view is attached. View
 * models flow into view.bindTo, slider and label events flow into the interactor, and target and
 * map clicks open pickers; each stream logs errors with Timber.w.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class DistanceFilterPresenter(
    private val router: FiltersRouter,
    private val interactor: DistanceFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceFilterContract.View>() {

    override fun attachView(view: DistanceFilterContract.View) {
        super.attachView(view)

        // Delivered on the ui scheduler because bindTo updates the view.
        subscribeUntilDetach(
            interactor.viewModel()
                .observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w
        )

        // The reset runs on the io scheduler, off the thread that emitted the click.
        subscribeUntilDetach(
            view.distanceLabelClicks()
                .observeOn(rxSchedulers.io()),
            { interactor.resetDistance() },
            Timber::w
        )

        // No observeOn here, so the interactor runs on whichever thread the view emits from.
        subscribeUntilDetach(
            view.distanceChanges(),
            interactor::changeDistance,
            Timber::w
        )

        subscribeUntilDetach(
            view.distanceTrackingChanges(),
            interactor::changeDistanceTracking,
            Timber::w
        )

        subscribeUntilDetach(view.targetClicks(), { router.showDistanceTargetPicker() }, Timber::w)
        subscribeUntilDetach(view.selectOnMapButtonClicks(), { router.showLocationPicker() }, Timber::w)
    }
}
