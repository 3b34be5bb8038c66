/*
 * On attach, the presenter subscribes the view to the interactor's view models, which are built on
 * the io scheduler and bound on the ui scheduler. It also forwards the view's toggle events to the
 * interactor on io. Both subscriptions end on detach, and errors are only logged.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.ui.screen.filters.amenities.hotel.HotelAmenitiesFilterContract.View
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class HotelAmenitiesFilterPresenter(
    private val interactor: HotelAmenitiesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<View>() {

    override fun attachView(view: View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = view::bindTo,
                onError = Timber::w
            )
        view.toggleItem()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = interactor::toggleItem,
                onError = Timber::w
            )
    }
}
