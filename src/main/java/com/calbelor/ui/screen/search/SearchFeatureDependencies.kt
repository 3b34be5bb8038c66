/*
 * Declares the outside objects the search feature gets from its host, one getter each. These cover
 * the network API and search repository, analytics interactors, filter and favorites repositories,
 * several preference stores, permission and location helpers, remote config, price and resource
 * formatters, navigation, device and build info, Rx schedulers and the rate-us tracker. How each
 * instance is built and whether it is shared is left to the implementer. appRouter, deviceInfo,
 * externalNavigator and stringProvider match what SearchRouter's constructor takes.
 */
package com.calbelor.ui.screen.search

import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.favorites.FavoritesAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers

interface SearchFeatureDependencies {
    fun calbelorApi(): CalbelorApi
    /**
     * SearchScreenModule reads this repository's searchStream, which must already hold a value or
     * checkNotNull throws.
     */
    fun searchRepository(): SearchRepository
    fun searchAnalyticsInteractor(): SearchAnalyticsInteractor
    fun filtersRepository(): FiltersRepository
    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
    fun favoriteAnalytics(): FavoritesAnalytics
    fun favoritesRepository(): FavoritesRepository
    fun searchPreferences(): SearchPreferences
    fun appPreferences(): AppPreferences
    fun profilePreferences(): ProfilePreferences
    fun developerPreferences(): DeveloperPreferences
    fun mrButler(): MrButler
    fun locationProvider(): LocationProvider
    fun remoteConfigRepository(): HlRemoteConfigRepository
    fun searchProgressBarInteractor(): SearchProgressBarInteractor
    /**
     * SearchRouter uses its isTablet and isPhone flags to choose between side panels and bottom
     * sheets.
     */
    fun deviceInfo(): DeviceInfo
    fun priceFormatter(): PriceFormatter
    fun valueProvider(): ValueProvider
    fun stringProvider(): StringProvider
    fun appAnalyticsData(): AppAnalyticsData
    fun currencySignFormatter(): CurrencySignFormatter
    fun appRouter(): AppRouter
    fun buildInfo(): BuildInfo
    /**
     * SearchRouter uses this to open the search form and to open and close the rate-us dialog.
     */
    fun externalNavigator(): SearchFeatureExternalNavigator
    fun rxSchedulers(): RxSchedulers
    fun rateUsConditionsTracker(): RateUsConditionsTracker
}
