package com.calbelor.deeplink

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.params.AdditionalData
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Opens what a resolved deeplink asks for: the search itself, or the search form filled with the
 * link's destination, dates and guests.
 */
class DeeplinkResolverRouter(
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val profilePreferences: ProfilePreferences,
    private val searchPreferences: SearchPreferences,
    private val searchRepository: SearchRepository
) {

    /**
     * Dates and guests the link leaves out are kept from the last search.
     */
    fun onNewDeeplink(data: DeeplinkResolverInteractor.DeeplinkResolverViewModel.LaunchSearchFormData) {
        val saved = searchPreferences.searchParams.get()
        val searchParams = saved.copy(
            destinationData = data.destinationData,
            calendarData = data.calendarData ?: saved.calendarData,
            guestsData = data.guestsData ?: saved.guestsData,
            additionalData = AdditionalData(profilePreferences.currency.get()),
            lastUpdateTimestamp = System.currentTimeMillis()
        )
        destinationHistoryStorage.addItem(data.destinationData)
            .subscribeBy(onError = Timber::w)
        if (data.startSearch) {
            ScreenNavigatorComponent.get().searchStarterNavigator().startSearch(searchParams)
        } else {
            searchPreferences.searchParams.set(searchParams)
            SearchFormScreenNavigator.Impl(appRouter).openSearchForm(searchParams, clearStack = true)
        }
    }

    /**
     * A link that can't be resolved leaves the user on the search form of the last search.
     */
    fun onDeeplinkError() {
        SearchFormScreenNavigator.Impl(appRouter).openSearchForm(searchPreferences.searchParams.get(), clearStack = true)
    }
}
