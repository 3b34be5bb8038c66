/*
 * Connects the distance filter card to its interactor once a view attaches: models from the
 * interactor are bound to the view, and label clicks, final distance changes and in-drag changes
 * go back to the interactor. The model subscription runs on io with binding on ui, and user events
 * hop to io first.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

class DistanceFilterCardPresenter(
    private val interactor: DistanceFilterCardContract.Interactor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceFilterCardContract.View>() {

    override fun attachView(view: DistanceFilterCardContract.View) {
        super.attachView(view)
        interactor.viewModel().subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = { view.bindTo(it) })

        view.distanceLabelClicks().observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = { interactor.resetDistanceFilter() })

        // The apply source is set to RESULTS ahead of changeDistance, and only for final changes,
        // since tracking changes skip analytics.
        view.distanceChanges().observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = {
                analyticsInteractor.fillWithFiltersApplySource(FiltersAnalytics.FilterApplySource.RESULTS)
                interactor.changeDistance(it)
            })

        view.distanceTrackingChanges().observeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = {
                interactor.changeDistanceTracking(it)
            })
    }
}
