/*
 * Presenter that streams the interactor's chain filter model into the attached view and hands
 * chain picking to the router.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class ChainsFilterPresenter(
    private val interactor: ChainsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<ChainsFilterContract.View>() {

    override fun attachView(view: ChainsFilterContract.View) {
        super.attachView(view)

        // The explicit function type selects the MultiChoiceFilterModel overload of bindTo.
        val onNext: (MultiChoiceFilterModel) -> Unit = view::bindTo

        val stream = interactor.viewModel
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
        // Work runs on the io scheduler and results reach the view on the ui scheduler. Errors are
        // logged as warnings, and the subscription is tied to the view's attachment.
        subscribeUntilDetach(observable = stream, onNext = onNext, onError = Timber::w)
    }

    fun chooseChains() {
        router.showChainsPicker()
    }
}
