/*
 * Wires a price filter view to its interactor when the view attaches: the interactor's view model
 * is bound to the view on the UI scheduler, and view events are forwarded to the interactor, with
 * any stream errors only logged.
 */
package com.calbelor.ui.screen.filters.price

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

open class PriceFilterPresenter<V : PriceFilterContract.View>(
    private val interactor: PriceFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
): BasePresenter<V>() {

    override fun attachView(view: V) {
        super.attachView(view)

        // The view model is subscribed on io and delivered on ui, so bindTo runs on the UI
        // scheduler.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { view.bindTo(it) },
                { Timber.w(it) }
            )

        view.priceLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { interactor.resetPriceFilter() },
                { Timber.w(it) }
            )

        view.priceRangeChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { interactor.changeSliderRange(it) },
                { Timber.w(it) }
            )

        // Unlike the other view streams, this one has no observeOn, so changePriceRangeTracking is
        // called on whatever thread the view emits on.
        view.priceRangeTrackingChanges()
            .subscribeUntilDetach(
                { interactor.changePriceRangeTracking(it) },
                { Timber.w(it) }
            )
    }
}
