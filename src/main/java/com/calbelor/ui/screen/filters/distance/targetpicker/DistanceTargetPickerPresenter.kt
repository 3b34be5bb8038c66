/*
 * Wires the distance-target picker screen. On attach, it streams view models from the interactor
 * into the view. It also passes each user action through the interactor and turns the result into
 * a router call. Both streams are subscribed through subscribeUntilDetach. Each one only logs
 * errors with Timber, and after an error that Rx stream delivers no more events.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class DistanceTargetPickerPresenter(
    private val interactor: DistanceTargetPickerInteractor,
    private val router: DistanceTargetPickerRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceTargetPickerView>() {

    override fun attachView(view: DistanceTargetPickerView) {
        super.attachView(view)

        // The interactor is subscribed on the io scheduler, and bindTo is called on the ui
        // scheduler.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = view::bindTo,
                onError = { Timber.w(it) }
            )

        // The first observeOn makes handleViewAction run on io, away from the ui thread. The
        // second switches back to ui before the router navigates.
        view.viewActions
            .observeOn(rxSchedulers.io())
            .map { action -> interactor.handleViewAction(action) }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = ::handleActionResult,
                onError = { Timber.w(it) }
            )
    }

    // Expression body keeps the when exhaustive over the sealed result type
    private fun handleActionResult(actionResult: DistanceTargetPickerView.ViewActionResult) =
        when (actionResult) {
            is DistanceTargetPickerView.ViewActionResult.OpenLocationChooser -> router.openLocationPicker()
            is DistanceTargetPickerView.ViewActionResult.BackToPreviousScreen -> router.backToPreviousScreen()
        }

}
