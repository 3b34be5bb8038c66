/*
 * Rating filter presenter for the card that adds two subscriptions to the base attach. Interactor
 * adjustments are delivered on the UI scheduler as a toast. Each minimum-rating change from the
 * view records RESULTS as the filter apply source.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers

class RatingFilterCardPresenter(
    private val interactor: RatingFilterCardContract.Interactor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : RatingFilterPresenter<RatingFilterCardContract.View>(interactor, rxSchedulers) {

    override fun attachView(view: RatingFilterCardContract.View) {
        super.attachView(view)
        // Only adjustments emitted after this subscription reach the view, because the
        // interactor's relay does not replay.
        interactor.observeAdjustments()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = { adjustment ->
                view.showFilterAdjustmentNoHotelsWithHigherRatingToast(adjustment.rating)
            })
        // Analytics work is moved to the io scheduler so it runs off the UI thread.
        view.minRatingChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = {
                analyticsInteractor
                    .fillWithFiltersApplySource(FiltersAnalytics.FilterApplySource.RESULTS)
            })
    }

}
