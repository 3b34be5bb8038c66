/*
 * Connects the filters view to the interactor, router and analytics while a view is attached.
 * attachView marks the apply source as GENERAL, streams the interactor's view model into the view,
 * and maps reset, show-hotels and navigation-icon clicks to interactor, router and analytics
 * calls, logging stream errors as warnings. Click handlers only store a closed type, and
 * detachView reports it.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class FiltersPresenter(
    private val router: FiltersRouter,
    private val interactor: FiltersInteractor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<FiltersContract.View>() {

    override fun attachView(view: FiltersContract.View) {
        super.attachView(view)

        analyticsInteractor.setApplySource(FiltersAnalytics.FilterApplySource.GENERAL)

        // The view model is produced on io and delivered on ui, because bindTo updates the view.
        subscribeUntilDetach(
            interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w
        )
        // Clicks are moved to io so that resetFilters runs off the UI thread.
        subscribeUntilDetach(
            view.resetFiltersClicks()
                .observeOn(rxSchedulers.io()),
            {
                interactor.resetFilters()
            },
            Timber::w
        )
        subscribeUntilDetach(
            view.resetFiltersAndSortClicks()
                .observeOn(rxSchedulers.io()),
            {
                // Unlike the plain reset above, this handler also calls resetSort, after the
                // filters are reset.
                interactor.resetFilters()
                interactor.resetSort()
            },
            Timber::w
        )
        subscribeUntilDetach(
            view.showHotelsClicks(),
            {
                analyticsInteractor.setClosedType(FiltersAnalytics.FilterClosedType.FLOATING_DONE)
                router.close()
            },
            Timber::w
        )
        subscribeUntilDetach(
            view.navigationIconClicks(),
            {
                // This only records the closed type; unlike the show-hotels handler, it does not
                // call router.close.
                analyticsInteractor.setClosedType(FiltersAnalytics.FilterClosedType.TOOLBAR_DONE)
            },
            Timber::w
        )
    }

    override fun detachView() {
        // The closed event is tracked before the base class detaches, so it uses whichever closed
        // type the click handlers last set.
        analyticsInteractor.trackGeneralFiltersClosed()
        super.detachView()
    }
}
