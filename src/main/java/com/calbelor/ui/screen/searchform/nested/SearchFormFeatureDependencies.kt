/*
 * Lists the outside services the search form feature consumes: Rx schedulers, analytics, the API,
 * strings, build info, location providers, search data, destination history, preferences, app
 * routing and a navigator for screens beyond the feature. Each member is a plain accessor, so
 * whatever implements this interface decides whether a call returns a shared or a new instance.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface SearchFormFeatureDependencies {
    fun rxSchedulers(): RxSchedulers
    fun appAnalytics(): AppAnalytics
    fun appAnalyticsInteractor(): AppAnalyticsInteractor
    fun mrButler(): MrButler
    fun calbelorApi(): CalbelorApi
    fun stringProvider(): StringProvider
    fun buildInfo(): BuildInfo
    fun lastKnownLocationProvider(): LastKnownLocationProvider
    fun nearestLocationsProvider(): NearestLocationsProvider
    fun searchRepository(): SearchRepository
    fun destinationHistoryStorage(): DestinationHistoryStorage
    fun profilePrefrences(): ProfilePreferences
    fun appRouter(): AppRouter
    fun searchPreferences(): SearchPreferences
    /**
     * The search form router uses this to open the map location picker, whose chosen point arrives
     * asynchronously.
     */
    fun externalNavigator(): SearchFormFeatureExternalNavigator
    fun initialSearchParams(): SearchParams
}
