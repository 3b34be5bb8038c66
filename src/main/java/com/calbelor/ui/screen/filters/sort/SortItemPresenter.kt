/*
 * Connects the sort item view to its interactor and router for as long as the view is attached.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class SortItemPresenter(
    private val router: FiltersRouter,
    private val interactor: SortItemContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SortItemContract.View>() {

    override fun attachView(view: SortItemContract.View) {
        super.attachView(view)

        // Models are built on the io scheduler and delivered on the ui scheduler because bindTo
        // touches views. Both subscriptions end on detach, and errors are only logged.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.viewClicks()
            .subscribeUntilDetach({ router.showSortMenu() }, Timber::w)
    }
}
