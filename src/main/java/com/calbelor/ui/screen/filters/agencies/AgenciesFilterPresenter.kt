/*
 * Feeds the agencies filter view with models from the interactor while the view is attached, and
 * sends agency picking to the router.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class AgenciesFilterPresenter(
    private val interactor: AgenciesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<AgenciesFilterContract.View>() {

    override fun attachView(view: AgenciesFilterContract.View) {
        super.attachView(view)

        // Work runs on the io scheduler and binding on the ui scheduler; errors are only logged as
        // warnings, and the subscription ends on detach.
        subscribeUntilDetach(
            interactor.viewModel
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            onNext = { model: MultiChoiceFilterModel -> view.bindTo(model) },
            onError = Timber::w
        )
    }

    fun chooseAgencies() = router.showAgenciesPicker()
}
