/*
 * Connects the POI zone selector screen to its interactor. On attach it sends the interactor's
 * view models to the view, subscribing on the io scheduler and delivering on the ui scheduler. It
 * also routes the view's actions back here. Picking a zone hands it to the interactor and then
 * closes the modal bottom sheet.
 */
package com.calbelor.ui.screen.map.poizone.selector

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class PoiZoneSelectorPresenter(
    private val router: AppRouter,
    private val rxSchedulers: RxSchedulers,
    private val interactor: PoiZoneSelectorInteractor
) : BasePresenter<PoiZoneSelectorContract.View>() {

    override fun attachView(view: PoiZoneSelectorContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.viewActions()
            .subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    private fun handleViewAction(viewAction: PoiZoneSelectorContract.ViewAction) = when (viewAction) {
        is PoiZoneSelectorContract.ViewAction.OnPoiZoneSelect -> onPoiZoneSelect(viewAction.poiZone)
    }

    private fun onPoiZoneSelect(poiZone: String) {
        interactor.selectPoiZone(poiZone)
        router.closeModalBottomSheet()
    }
}
