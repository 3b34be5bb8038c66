/*
 * On attach, binds interactor view models to the view on the UI scheduler. It also forwards label
 * clicks as filter resets and rating changes as new minimums on the io scheduler. Each of the
 * three subscriptions ends on detach, and every error is logged as a warning.
 */
package com.calbelor.ui.screen.filters.rating

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

import timber.log.Timber

open class RatingFilterPresenter<V : RatingFilterContract.View>(
    private val interactor: RatingFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<V>() {

    override fun attachView(view: V) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                view::bindTo,
                Timber::w
            )

        view.ratingLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.resetRatingFilter() }, Timber::w)

        view.minRatingChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeMinRating, Timber::w)
    }
}
