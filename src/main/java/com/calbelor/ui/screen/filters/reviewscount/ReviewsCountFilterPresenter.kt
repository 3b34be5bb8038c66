/*
 * Connects the reviews count filter view to its interactor from attachView onwards. View models
 * flow to the view, and the view's label clicks and slider changes flow to the interactor. Every
 * error is logged as a warning through Timber.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

import timber.log.Timber

class ReviewsCountFilterPresenter(
    private val interactor: ReviewsCountFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ReviewsCountFilterContract.View>() {

    override fun attachView(view: ReviewsCountFilterContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ view.bindTo(it) }, Timber::w)

        // User input moves to the io scheduler before it reaches the interactor, so the reset and
        // range work stays off the UI thread.
        view.labelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.resetFilter() }, Timber::w)

        view.sliderRangeChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeSliderRange, Timber::w)

        view.sliderRangeChangesTracking()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeSliderRangeTracking, Timber::w)
    }
}
