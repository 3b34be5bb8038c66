/*
 * Turns price-map screen events into navigation and dialogs: it starts searches through
 * SearchManager, stores search params, and opens screens, overlays and dialogs through AppRouter
 * and the current activity. The dialog methods and openSearchForm depend on activity() returning
 * an activity and skip their work otherwise. The other methods go straight to AppRouter or the
 * injected collaborators without checking the activity.
 */
package ru.cyvatix.screen.pricemap.map

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.BuildManager
import ru.cyvatix.base.R
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.pricemap.city.PriceMapCityFragment
import ru.cyvatix.screen.pricemap.city.PriceMapCityListFragment
import ru.cyvatix.screen.pricemap.city.PriceMapDirectionModel
import ru.cyvatix.screen.pricemap.filters.PriceMapFiltersFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.search.SearchConfig
import ru.cyvatix.search.SearchManager
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.ui.dialogs.error.RetryErrorDialog

class PriceMapRouter(val searchManager: SearchManager,
                     activityProvider: BaseActivityProvider,
                     val appRouter: AppRouter,
                     val searchParamsStorage: SearchParamsStorage) : BaseActivityRouter(activityProvider) {

    /**
     * Builds a config with direct(false) and tags the search with SearchSource.PRICE_MAP before
     * handing it to SearchManager.
     */
    fun startSearch(searchParams: SearchParams) {
        val searchConfig = SearchConfig.Builder()
                .direct(false)
                .build()
        searchManager.prepareAndStartSearch(searchParams, SearchSource.PRICE_MAP, searchConfig)
    }

    fun openSearchingScreen() {
        // Overlays are closed and the search tab's back stack cleared first, so the searching
        // screen opens on an emptied SearchTab stack instead of above earlier screens.
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragment(), SearchTab)
    }

    fun showDirectionList(directions: List<PriceMapDirectionModel>) {
        // Several directions open the list overlay; otherwise the single-city overlay shows the
        // first one, so the list must not be empty or first() throws NoSuchElementException.
        if (directions.size > 1)
            appRouter.openOverlay(PriceMapCityListFragment.create(directions))
        else {
            appRouter.openOverlay(PriceMapCityFragment.create(directions.first()))
        }
    }


    fun saveSearchParams(searchParams: SearchParams) {
        searchParamsStorage.saveSimpleSearchParams(searchParams, false)
    }

    fun showFilters(interactor: PriceMapInteractor) {
        appRouter.openOverlay(PriceMapFiltersFragment.create(interactor))
    }

    fun openSearchForm() {
        appRouter.closeAllOverlays()
        // Overlays close even when no activity is available, but the search form opens only while
        // activity() is non-null.
        activity()?.let {
            appRouter.openSearchForm(SearchFormFragment.newInstance(true))
        }
    }

    fun showNoResultsDialog() {
        // IxdeLia builds show a different no-results message from the price map one.
        val resource = if (BuildManager.isIxdeLiaApp()) R.string.label_no_results_change_dates else R.string.price_map_no_results
        // Nothing is shown when the activity or its dialogDelegate is null.
        activity()?.dialogDelegate?.createDialog(ErrorDialog.Factory.create(resource, color = R.color.d_blue_00BFFF))
    }

    fun showPriceMapFragment() {
        // Opened with addToBackStack = false, so showing the price map adds no back-stack entry.
        appRouter.openScreen(PriceMapFragment.newInstance(), addToBackStack = false)
    }

    fun openSelectAirportFragment() {
        val selectAirportFragment = SelectAirportFragment.newInstance(303, arrayOf("city"), null)
        appRouter.openOverlay(selectAirportFragment)
    }

    fun showRetryErrorDialog(errorMessage: String, listener: RetryErrorDialog.RetryListener) {
        // The listener goes into the dialog factory; as with the no-results dialog, nothing is
        // shown without an activity and dialogDelegate.
        activity()?.dialogDelegate?.createDialog(RetryErrorDialog.Factory.create(errorMessage,listener))
    }

}
