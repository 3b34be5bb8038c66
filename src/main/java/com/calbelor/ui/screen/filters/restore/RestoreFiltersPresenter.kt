/*
 * Drives the restore-filters card: once a view attaches, it maps each search from the repository
 * into a view model on the io scheduler and binds it to the view on the ui scheduler. It also
 * routes the view's taps to the filters interactor. Attaching sets the analytics flag that the
 * restore suggestion was shown, and tapping restore sets the flag that it was applied.
 */
package com.calbelor.ui.screen.filters.restore

import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class RestoreFiltersPresenter(
    private val searchRepository: SearchRepository,
    private val filtersAnalyticsData: FiltersAnalyticsData,
    private val filtersInteractor: FiltersInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<RestoreFiltersContract.View>() {

    override fun attachView(view: RestoreFiltersContract.View) {
        super.attachView(view)

        searchRepository
            .searchStream
            .map(::createViewModel)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view
            .observeViewActions()
            .subscribeUntilDetach(::handleViewAction, Timber::w)
        filtersAnalyticsData.filterRestoreSuggest.set(true)
    }

    /**
     * A Results search that is final enables the card; a non-final Results keeps it disabled with
     * loading shown; any other kind of search keeps it disabled without loading.
     */
    private fun createViewModel(search: Search): RestoreFiltersViewModel {
        return if (search is Search.Results) {
            if (search.isFinal) {
                RestoreFiltersViewModel.Initialized
            } else {
                RestoreFiltersViewModel.NotInitialized(isLoading = true)
            }
        } else {
            RestoreFiltersViewModel.NotInitialized(isLoading = false)
        }
    }

    private fun handleViewAction(action: RestoreFiltersContract.ViewAction) {
        when (action) {
            is RestoreFiltersContract.ViewAction.OnRestoreClicked -> handleRestoreClicked()
            is RestoreFiltersContract.ViewAction.OnCloseClicked -> handleCloseClicked()
        }
    }

    /**
     * The applied flag is set before the restore call, so it stays recorded even if restoreFilters
     * throws.
     */
    private fun handleRestoreClicked() {
        filtersAnalyticsData.filterRestoreApplied.set(true)

        filtersInteractor.restoreFilters()
    }

    private fun handleCloseClicked() {
        filtersInteractor.removeRestoreFiltersCard()
    }
}
