/*
 * Declares the app-level objects the hotel feature needs, each as a no-argument provider method:
 * repositories, analytics trackers, formatters, resource providers, location sources and
 * navigation. HotelFragment.create gets an implementation from hotelFeatureDependencies() and
 * passes it to the DaggerHotelComponent factory together with the page's initial data and external
 * router. The hotel component then reaches these objects through this interface. The interface
 * declares no scope, so whether repeated calls return the same instance depends on the
 * implementation.
 */
package com.calbelor.ui.screen.hotel.di

import android.app.Application
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.api.CalbelorApi
import com.calbelor.api.UrlShortener
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What the hotel feature takes from the app: repositories, analytics, formatters and navigation.
 */
interface HotelFeatureDependencies {

    /**
     * The four network trackers are exposed one by one, next to AppAnalytics and SearchAnalytics
     * with their data objects. Nothing in this interface links them to each other.
     */
    fun amplitudeTracker(): AmplitudeTracker

    fun appAnalytics(): AppAnalytics

    fun appAnalyticsData(): AppAnalyticsData

    fun application(): Application

    fun appRouter(): AppRouter

    fun appsflyerTracker(): AppsflyerTracker

    fun authProcessor(): AuthProcessor

    fun buildInfo(): BuildInfo

    fun colorProvider(): ColorProvider

    fun currencySignFormatter(): CurrencySignFormatter

    fun developerPreferences(): DeveloperPreferences

    fun deviceInfo(): DeviceInfo

    fun distanceFormatter(): DistanceFormatter

    /**
     * Typed as HotelFeatureExternalNavigator, which only inherits AuthScreenNavigator and
     * SearchFormScreenNavigator. Through this method the feature can therefore open only auth
     * screens and the search form.
     */
    fun externalNavigator(): HotelFeatureExternalNavigator

    fun favoritesRepository(): FavoritesRepository

    fun feedbackEmailComposer(): FeedbackEmailComposer

    fun filtersRepository(): FiltersRepository

    fun firebaseTracker(): FirebaseTracker

    fun flurryTracker(): FlurryTracker

    fun calbelorApi(): CalbelorApi

    /**
     * Both a LastKnownLocationProvider and a LocationProvider are requested, and
     * NearestLocationsProvider is declared separately below. The feature uses them as distinct
     * dependencies.
     */
    fun lastKnownLocationProvider(): LastKnownLocationProvider

    fun locationProvider(): LocationProvider

    fun mrButler(): MrButler

    fun nearestLocationsProvider(): NearestLocationsProvider

    fun priceFormatter(): PriceFormatter

    fun profilePreferences(): ProfilePreferences

    fun remoteConfigRepository(): HlRemoteConfigRepository

    /**
     * Provides the RxSchedulers instance for the feature's Rx chains.
     */
    fun rxSchedulers(): RxSchedulers

    fun searchAnalytics(): SearchAnalytics

    fun searchAnalyticsData(): SearchAnalyticsData

    fun searchProgressBarInteractor(): SearchProgressBarInteractor

    fun searchRepository(): SearchRepository

    fun stringProvider(): StringProvider

    fun urlShortener(): UrlShortener

    fun valueProvider(): ValueProvider
}
