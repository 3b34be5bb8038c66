/*
 * Connects the star rating view to its interactor for as long as the view is attached. View models
 * flow from the interactor on the io scheduler to the view on the ui scheduler, and toggles flow
 * back from the view to the interactor on the io scheduler. Both subscriptions end on detach, and
 * their errors are only logged.
 */
package com.calbelor.ui.screen.filters.stars

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class StarRatingFilterPresenter(
    private val interactor: StarRatingFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<StarRatingFilterContract.View>() {

    override fun attachView(view: StarRatingFilterContract.View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { view.bindTo(it) },
                onError = { Timber.w(it) }
            )
        // Toggles are applied off the ui thread. The resulting filter change then reaches the view
        // again through the viewModel subscription above.
        view.toggleItem()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = { interactor.toggleItem(it) },
                onError = { Timber.w(it) }
            )
    }
}
