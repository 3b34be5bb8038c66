/*
 * Connects the room-amenities filter view to its interactor once a view attaches: view models are
 * fetched on the io scheduler and bound on the ui scheduler, and stream errors are logged as
 * warnings.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterContract.View
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class RoomAmenitiesFilterPresenter(
    private val interactor: RoomAmenitiesFilterContract.Interactor,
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
        // Toggled item keys move to the io scheduler before the interactor handles them.
        view.toggleItem()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = interactor::toggleItem,
                onError = Timber::w
            )
    }
}
