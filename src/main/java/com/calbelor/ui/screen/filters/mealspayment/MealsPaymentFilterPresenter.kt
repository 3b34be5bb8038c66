/*
 * Connects an attached view to the interactor. View models are built on the io scheduler and bound
 * on the ui scheduler. Toggle events move to the io scheduler before they reach the interactor.
 * Errors on either stream are only logged as warnings through Timber.
 */
package com.calbelor.ui.screen.filters.mealspayment

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class MealsPaymentFilterPresenter(
    private val interactor: MealsPaymentFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<MealsPaymentFilterContract.View>() {

    override fun attachView(view: MealsPaymentFilterContract.View) {
        super.attachView(view)

        subscribeUntilDetach(
            interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            { model: MealsPaymentFilterViewModel ->
                view.bindTo(model)
            }, { error: Throwable ->
                Timber.w(error)
            })

        subscribeUntilDetach(
            view.toggleItem()
                .observeOn(rxSchedulers.io()),
            { item: String ->
                interactor.toggleItem(item)
            }, { error: Throwable ->
                Timber.w(error)
            })
    }
}
