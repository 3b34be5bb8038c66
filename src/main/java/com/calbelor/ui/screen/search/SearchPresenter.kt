/*
 * On attach, the view gets the search parameters, and three streams are bound on the UI thread:
 * search progress goes to the progress bar, each search state to bindSearch, and filter changes to
 * the state of the filters control. hasResults, set in bindSearch, decides whether filters and
 * sorting open or show an incomplete-search message. Switching between list and map requires the
 * current search to be final results. resultsState remembers list or map for the next final
 * results.
 */
package com.calbelor.ui.screen.search

import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.ui.screen.search.SearchScreenView.State
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

/**
 * The search screen: follows the running search (progress bar, gates, then the list or the map),
 * reports an empty result or an error, and routes the app bar and floating controls. Filters,
 * sorting and the map only open once results exist.
 */
class SearchPresenter(
    private val appAnalyticsData: AppAnalyticsData,
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val filtersAnalyticsInteractor: FiltersAnalyticsInteractor,
    private val filtersRepository: FiltersRepository,
    private val searchProgressBarInteractor: SearchProgressBarInteractor,
    private val rateUsConditionsTracker: RateUsConditionsTracker,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    private val rxSchedulers: RxSchedulers,
    private val searchAnalyticsInteractor: SearchAnalyticsInteractor,
    private val searchInitialData: SearchInitialData,
    private val searchRepository: SearchRepository,
    private val router: SearchRouter
) : BasePresenter<SearchScreenView>() {

    /**
     * The results mode the user chose; kept across rebinds of the view.
     */
    private var resultsState: State.Results = State.Results.List

    /**
     * True from the first Results of a search, partial ones included, until any state other than
     * Results, Error or Canceled clears it.
     */
    private var hasResults = false

    override fun attachView(view: SearchScreenView) {
        super.attachView(view)
        view.bindSearchParams(searchInitialData.searchParams)
        subscribeUntilDetach(
            searchProgressBarInteractor.progressStream.observeOn(rxSchedulers.ui()),
            view::bindProgress,
            Timber::w
        )
        subscribeUntilDetach(
            searchRepository.searchStream.observeOn(rxSchedulers.ui()),
            { search -> bindSearch(view, search) },
            Timber::w
        )
        // checkNotNull makes attaching fail when no filters exist, and the handler reads the
        // filters again rather than using the emitted value.
        subscribeUntilDetach(
            checkNotNull(filtersRepository.filters).observe().observeOn(rxSchedulers.ui()),
            { view.applyFiltersState(hasResults, filtersRepository.filters?.isEnabled() == true) },
            Timber::w
        )
        subscribeUntilDetach(view.observeViewActions(), ::processViewAction, Timber::w)
    }

    /**
     * Gates show until the first results; partial results are listed while the search goes on
     * (skipping the gates), and the final results switch to the chosen mode.
     */
    fun bindSearch(view: SearchScreenView, search: Search) {
        when (search) {
            is Search.Results -> {
                hasResults = true
                // An empty hotel list counts as empty results only when final; partial results,
                // empty or not, keep the progress state.
                if (search.isFinal && search.hotels.isEmpty()) {
                    view.bindEmptyResults()
                } else if (search.isFinal) {
                    view.bindState(resultsState, false)
                } else {
                    view.bindState(State.Progress, true)
                }
            }
            is Search.Error -> view.bindError(search.error)
            is Search.Canceled -> Unit
            else -> {
                // Any state other than Results, Error or Canceled clears hasResults; Error and
                // Canceled leave it as it was.
                hasResults = false
                view.bindState(State.Progress, false)
            }
        }
        // This runs for every state, so the filters control follows hasResults even when nothing
        // else changes.
        view.applyFiltersState(hasResults, filtersRepository.filters?.isEnabled() == true)
    }

    fun processViewAction(action: ViewAction) {
        val view = view ?: return
        // The latest search is read straight from the stream, so the map switch is refused during
        // partial results even though hasResults is already true.
        val finalResults = (searchRepository.searchStream.value as? Search.Results)?.isFinal == true
        when (action) {
            is ViewAction.OnSearchFormRequested -> router.showSearchForm(action.fromBack)
            is ViewAction.OnDismissSearch -> {
                searchRepository.cancelSearch()
                router.dismissSearch()
            }
            // Back opens the search form with fromBack set to true, the same as
            // OnSearchFormRequested(true).
            ViewAction.OnBackPressed -> router.showSearchForm(true)
            ViewAction.OnStateSwitchClicked -> if (!finalResults) {
                view.showIncompleteSearchMapMessage()
            } else {
                // The mode toggles between list and map, and the choice carries over to later
                // final results through bindSearch.
                resultsState = if (resultsState == State.Results.List) State.Results.Map else State.Results.List
                view.bindState(resultsState, false)
                router.handleStateChanged()
            }
            ViewAction.OnFiltersClicked -> if (!hasResults) view.showIncompleteSearchFiltersMessage() else router.openFilters()
            ViewAction.OnSortClicked -> if (!hasResults) view.showIncompleteSearchSortMessage() else router.openSortChoice()
        }
    }
}
