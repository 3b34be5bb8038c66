/*
 * Connects the offers filter screen to its interactor. On attach, each view model the interactor
 * emits is bound to the view on the UI scheduler, and each screen action becomes an interactor
 * toggle or closes the bottom sheet. Both subscriptions are tied to the view's attachment.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class OffersFilterPresenter(
    private val interactor: OffersFilterInteractor,
    private val appRouter: AppRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<OffersFilterContract.View>() {

    override fun attachView(view: OffersFilterContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo)

        // Stream errors are only logged as warnings, not passed on.
        view.screenActions()
            .subscribeUntilDetach(
                { handleUiAction(it) },
                onError = { Timber.w(it) }
            )
    }

    fun handleUiAction(action: Any) {
        // The parameter is Any, so any value that is not one of these actions is silently ignored.
        when (action) {
            OffersFilterUiAction.OnDoneClick -> appRouter.closeModalBottomSheet()
            is OffersFilterUiAction.OnToggleGroupItem -> interactor.toggleGroupItem(action.key)
            is OffersFilterUiAction.OnToggleFilterItem -> interactor.toggleFilterItem(action.key)
            is OffersFilterUiAction.OnToggleBedTypeFilterItem -> interactor.toggleBedTypeFilterItem(action.key)
            is OffersFilterUiAction.OnCheckedGlobalFiltersDisable -> interactor.toggleDisableGlobalFilters(action.checked)
        }
    }

    override fun detachView() {
        super.detachView()
        // Runs after the base detach, so analytics go out each time the screen is detached.
        interactor.sendAnalytics()
    }
}
