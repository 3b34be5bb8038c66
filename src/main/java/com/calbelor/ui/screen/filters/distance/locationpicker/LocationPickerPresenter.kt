package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import timber.log.Timber

class LocationPickerPresenter(
    private val interactor: LocationPickerInteractor,
    private val rxSchedulers: RxSchedulers,
    private val appRouter: AppRouter
) : BasePresenter<LocationPickerView>() {

    override fun attachView(view: LocationPickerView) {
        super.attachView(view)
        val onCameraChanges = view.viewActions
            .ofType<LocationPickerView.ViewAction.OnCameraChange>()
        val onCameraMovesChanges = view.viewActions
            .ofType<LocationPickerView.ViewAction.OnCameraMove>()

        val viewModel = interactor.viewModel(
            cameraChanges = onCameraChanges.observeOn(rxSchedulers.io()),
            cameraMoves = onCameraMovesChanges.observeOn(rxSchedulers.io())
        ).subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())

        viewModel.subscribeUntilDetach(view::bindTo, Timber::e)

        // apply filter
        val onApplyButtonClicks = view.viewActions
            .ofType<LocationPickerView.ViewAction.OnApplyButtonClick>()
        // Emits only once both a camera change and a click have arrived, so a click before the
        // first camera report waits for it; the filter is applied once per attach.
        Observables.combineLatest(onCameraChanges, onApplyButtonClicks) { cameraChange, _ -> cameraChange }
            .take(1)
            .subscribeUntilDetach(this::handleApplyButtonClick, Timber::e)
    }

    /**
     * The map center becomes the filter center, and the on-screen circle radius, in metres, its
     * distance.
     */
    fun handleApplyButtonClick(onCameraChange: LocationPickerView.ViewAction.OnCameraChange) {
        interactor.applyDistanceFilter(
                location = onCameraChange.bounds.center,
                distanceMeters = onCameraChange.circleRadius.toDouble()
            )
        appRouter.back()
    }

}
