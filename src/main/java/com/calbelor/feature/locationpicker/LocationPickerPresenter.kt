/*
 * Hands the initial location to the view on attach, then turns each view action into the single
 * result. A chosen point completes the emitter with success, and a cancel completes it with an
 * error. Actions are handled until the view detaches, and stream errors are only logged.
 */
package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import com.ixdelia.mvp.presenter.BasePresenter
import io.reactivex.SingleEmitter
import timber.log.Timber
import javax.inject.Inject

class LocationPickerPresenter @Inject constructor(
    private val initialData: LocationPickerInitialData,
    private val resultEmitter: SingleEmitter<LatLng>
) : BasePresenter<LocationPickerView>() {

    override fun attachView(view: LocationPickerView) {
        super.attachView(view)
        view.bindInitialLocation(initialData.location)
        view.viewActions.subscribeUntilDetach(
            onNext = ::handleViewAction,
            onError = Timber::w
        )
    }

    private fun handleViewAction(action: LocationPickerView.ViewAction) {
        // A Single terminates once, so a subscriber sees only the first of these outcomes.
        when (action) {
            is LocationPickerView.ViewAction.OnCancelled ->
                resultEmitter.onError(IllegalStateException("Point selection cancelled"))
            is LocationPickerView.ViewAction.OnLocationChosen ->
                resultEmitter.onSuccess(action.location)
        }
    }
}
