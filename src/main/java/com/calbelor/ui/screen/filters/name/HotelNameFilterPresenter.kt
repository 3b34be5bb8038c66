/*
 * Connects the hotel name filter view to its interactor and router while the view is attached.
 * View models are built on the io scheduler and rendered on the ui scheduler. Taps open the hotel
 * name picker, and clear taps reset the filter on io. Errors are only logged with Timber.
 */
package com.calbelor.ui.screen.filters.name

import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class HotelNameFilterPresenter(
    private val router: FiltersRouter,
    private val interactor: HotelNameFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<HotelNameFilterContract.View>() {

    override fun attachView(view: HotelNameFilterContract.View) {
        super.attachView(view)

        // Under Rx, an error ends its stream, so rendering stops until the view attaches again.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                view::bindTo,
                onError = Timber::w
            )
        // There is no scheduler switch here, so the router runs on the thread that emits the
        // click.
        view.viewClicks()
            .subscribeUntilDetach(
                { router.showHotelNamePicker() },
                onError = Timber::w,
            )
        view.clearClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { interactor.clear() },
                onError = Timber::w
            )
    }
}
