/*
 * Starts and restarts hotel searches. startSearch saves the params and starts a city search on the
 * repository. It then closes every overlay and bottom sheet, clears the hotels tab back stack and
 * opens a fresh search screen there. restartSearch sends the user to the search form when no
 * search has been cached yet. Otherwise it reruns the last search with a refreshed currency and
 * timestamp.
 */
package com.calbelor.navigator

import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.common.search.startCitySearch
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment
import com.ixdelia.navigation.AppRouter

interface SearchStarterNavigator {
    fun startSearch(searchParams: SearchParams)
    fun restartSearch()

    class Impl(private val appAnalyticsData: AppAnalyticsData,
               private val appRouter: AppRouter,
               private val profilePreferences: ProfilePreferences,
               private val searchPreferences: SearchPreferences,
               private val searchRepository: SearchRepository) : SearchStarterNavigator {

        override fun startSearch(searchParams: SearchParams) {
            // Stored first so the params are already in preferences when startCitySearch runs.
            searchPreferences.searchParams.set(searchParams)
            searchRepository.startCitySearch()
            appRouter.closeAllOverlays()
            appRouter.closeModalBottomSheet()
            appRouter.closePersistentBottomSheet()
            appRouter.closeOverlayPersistentBottomSheet()
            // Clearing the stack before opening keeps the new search screen from being stacked on
            // older ones.
            appRouter.clearTabBackStack(HotelsTab)
            appRouter.openScreen(SearchFragment.create(searchFeatureDependencies()), HotelsTab)
        }

        override fun restartSearch() {
            val newSearchStream = searchRepository.searchStream
            // With no cached search, the referrer is recorded as OTHER and the form opens
            // prefilled with the saved params, which may be null.
            if (!newSearchStream.hasValue()) {
                appAnalyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.OTHER)
                SearchFormScreenNavigator.Impl(appRouter).openSearchForm(searchPreferences.searchParams.get())
            } else {
                val currency = profilePreferences.currency.get()
                // hasValue() was checked above, so a value is expected here.
                val searchInitialData = checkNotNull(newSearchStream.getValue()).initialData
                val searchParams = searchInitialData.searchParams
                // Keeps the previous search's params but swaps in the profile currency and the
                // current time as the last update.
                val quickSearchParams = searchParams.copy(additionalData = AdditionalData(currency),
                    lastUpdateTimestamp = System.currentTimeMillis())
                // For example, a search first run in one currency is rerun in the profile's
                // current currency, with lastUpdateTimestamp set to now.
                startSearch(quickSearchParams)
            }
        }
    }
}
