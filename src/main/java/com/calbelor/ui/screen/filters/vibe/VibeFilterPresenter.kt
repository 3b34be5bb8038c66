/*
 * Connects the view to the interactor while the view is attached. Model updates go to view.bindTo,
 * and toggled keys go back to interactor.toggleItem. Errors from either stream are logged as
 * warnings through Timber.
 */
package com.calbelor.ui.screen.filters.vibe

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

class VibeFilterPresenter @Inject constructor(
    private val interactor: VibeFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<VibeFilterContract.View>() {

    override fun attachView(view: VibeFilterContract.View) {
        super.attachView(view)

        // Models are built on the io scheduler and delivered on the ui scheduler, because bindTo
        // changes views.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // Toggle handling moves off the ui thread onto the io scheduler.
        view.toggleItem()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::toggleItem, Timber::w)
    }
}
