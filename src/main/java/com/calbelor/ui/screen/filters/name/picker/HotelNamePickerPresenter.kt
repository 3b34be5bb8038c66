/*
 * On attach, feeds the view's query changes and submits to the interactor and hands each resulting
 * view model to view.bindTo, doing the work on the io scheduler and delivering on the ui
 * scheduler.
 */
package com.calbelor.ui.screen.filters.name.picker

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class HotelNamePickerPresenter(
    private val rxSchedulers: RxSchedulers,
    private val interactor: HotelNamePickerContract.Interactor
) : BasePresenter<HotelNamePickerContract.View>() {

    override fun attachView(view: HotelNamePickerContract.View) {
        super.attachView(view)
        interactor
            .viewModel(view.queryChanges(), view.querySubmits())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) {
                // Stream errors are only logged as warnings, and the view gets no error state.
                Timber.w(it)
            }
    }
}
