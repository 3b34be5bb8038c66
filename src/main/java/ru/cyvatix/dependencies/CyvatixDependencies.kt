/*
 * Declares the objects the app graph hands out, as a flat interface of provision methods, plus a
 * process-wide holder for one implementation of it. Startup code registers an implementation
 * through init(); AppComponent.init() does this with the graph it has just built. Any caller can
 * then reach a dependency with get().someMember() without knowing the concrete component type. The
 * holder is a lateinit field with no default, so get() throws until init() has run, and a later
 * init() replaces what get() returns.
 */
package ru.cyvatix.dependencies

import android.app.Application
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources

import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.api.UrlShortener
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.snowplow.Snowplow
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import okhttp3.OkHttpClient

import ru.cyvatix.BusProvider
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService
import ru.cyvatix.api.autofill.AutofillApi
import ru.cyvatix.api.buyreview.BuyReviewApi
import ru.cyvatix.api.discover.DiscoverMinPricesService
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.flight_stats.FlightStatsService
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobiletracking.AppInstallTracker
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.core.CyvatixSDKInterface
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.hotels.HotelsPreferencesObserver
import ru.cyvatix.hotels.HotelsSearchHelper
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.abtests.AbTestsRepository
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.repositories.appsflyer.AppsflyerRepository
import ru.cyvatix.repositories.auth.AuthRepository
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.filters.FilterPresetsRepository
import ru.cyvatix.repositories.journeys.ContinentsRepository
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.minprices.MinPricesRepository
import ru.cyvatix.repositories.partners.PartnersInfoRepository
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.profile.BoomerangPromoRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.smartcards.SmartCardsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.common.repository.LocationSearchRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.LegacyStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler

/**
 * AppComponent extends this interface, so the graph built in AppComponent.init() is the instance
 * stored here. Code typed against this interface cannot reach AppComponent's inject() overloads or
 * the extra provisions AppComponent declares.
 */
interface CyvatixDependencies {

    /**
     * State here lives in the companion, so it is shared by every caller in the process for as
     * long as the class stays loaded.
     */
    companion object {
        /**
         * Declared lateinit with no initial value, so reading it before init() throws
         * UninitializedPropertyAccessException rather than yielding null.
         */
        private lateinit var dependencies: CyvatixDependencies

        /**
         * Overwrites any earlier registration without a check. Callers that already fetched
         * objects from the previous implementation keep those objects.
         */
        fun init(dependencies: CyvatixDependencies) {
            // The class-qualified name is needed because the parameter has the same name as the
            // field. An unqualified assignment would target the parameter, which is a val, and
            // would not compile.
            CyvatixDependencies.dependencies = dependencies
        }

        /**
         * Returns the object init() stored last, with no wrapper, so repeated calls yield the same
         * instance until init() runs again.
         */
        fun get(): CyvatixDependencies {
            return dependencies
        }
    }

    /**
     * The interface fixes only the return types. Which SharedPreferences file or which instance
     * each method returns is decided by the implementing graph.
     */
    fun application(): Application
    fun sharedPreferences(): SharedPreferences
    fun resources(): Resources
    fun notificationManager(): NotificationManager
    fun assets(): AssetManager
    fun appRouter(): AppRouter
    fun appPreferences(): AppPreferences
    fun devSettings(): DevSettings
    fun contentResolver(): ContentResolver

    /**
     * From here on, rely on the return type rather than the method name when tracing a member,
     * since several names below differ from the type they return.
     */
    fun asAppStatistics(): AsAppStatistics
    fun amplitudeTracker(): AmplitudeTracker
    fun appsFlyer(): AppsFlyer
    fun legacyStatistics(): LegacyStatistics
    fun memoryLeaksTracker(): MemoryLeaksTracker
    fun amplitudeClient(): AmplitudeClient
    fun featureFlagsOverriddenValueStorage(): FeatureFlagsOverriddenValueStorage
    fun featureFlagsDefaultValueStorage(): FeatureFlagsDefaultValueStorage
    fun featureFlagsRepository(): FeatureFlagsRepository
    fun appsflyerRepository(): AppsflyerRepository
    fun defaultOkHttpClient(): OkHttpClient
    fun placesService(): PlacesService
    fun minPricesService(): MinPricesService
    fun discoverService(): DiscoverService
    fun discoverMinPricesService(): DiscoverMinPricesService
    /**
     * Returns the nested Service type of MobileInfoApi, not MobileInfoApi itself.
     * autofillService(), mobileIntelligenceService() and afterBuyService() follow the same pattern
     * with their own Api classes.
     */
    fun mobileInfoService(): MobileInfoApi.Service
    fun mobileTrackingService(): MobileTrackingService
    fun appInstallTracker(): AppInstallTracker
    fun firebaseInstanceId(): FirebaseInstanceIdInterface
    fun firebaseRepository(): FirebaseRepository
    fun settingsRepository(): SettingsRepository
    fun placesRepository(): PlacesRepository
    fun locationSearchRepository(): LocationSearchRepository
    /**
     * remoteConfig() and remoteConfigRepository() return different types, RemoteConfig and
     * AsRemoteConfigRepository. RemoteConfig is also one of the inputs to AppComponent.Builder.
     */
    fun remoteConfig(): RemoteConfig
    fun firebaseAnalytics(): FirebaseAnalytics
    fun firebaseTracker(): FirebaseTracker
    /**
     * Named eventBus, but the return type is BusProvider.
     */
    fun eventBus(): BusProvider
    fun flightStatsService(): FlightStatsService
    fun deviceDataProvider(): DeviceDataProvider
    fun appCrashHandler(): AppCrashHandler
    fun gtmManager(): GtmManager
    fun cyvatixSdk(): CyvatixSDKInterface
    fun remoteConfigRepository(): AsRemoteConfigRepository
    fun appBuildInfo(): AppBuildInfo
    fun cyvatixDbManager(): CyvatixDbManager
    fun abTestsRepository(): AbTestsRepository
    fun advertisementHolder(): AdvertisementHolder
    fun clientDeviceInfoHeaderBuilder(): ClientDeviceInfoHeaderBuilder
    fun assistedBookingService(): AssistedBookingService
    fun airlinesInfoRepository(): AirlinesInfoRepository
    fun baggageInfoRepository(): BaggageInfoRepository
    /**
     * Declared as a property rather than a function. Kotlin callers read it without parentheses,
     * Java callers use getFilterPresetsRepository(), and an implementation must supply it as a val
     * or getter.
     */
    val filterPresetsRepository: FilterPresetsRepository
    fun partnersInfoRepository(): PartnersInfoRepository
    fun aeroflotService(): AeroflotService
    fun kiwiService(): KiwiService
    fun subscriptionsDBHandler(): SubscriptionsDBHandler
    fun flexibleSubscriptionsDao(): FlexibleSubscriptionsDao
    fun subscriptionsService(): SubscriptionsService
    fun currenciesRepository(): CurrenciesRepository
    fun statsPrefsRepository(): StatsPrefsRepository
    fun minPricesRepository(): MinPricesRepository
    fun snowplow(): Snowplow
    fun planeImageCacher(): PlaneImageCacher
    fun currencyRatesRepository(): CurrencyRatesRepository
    fun resultsStatsPersistentData(): ResultsStatsPersistentData
    fun searchParamsStorage(): SearchParamsStorage
    fun searchDataRepository(): SearchDataRepository
    fun localeRepository(): LocaleRepository
    fun filtersStatsPersistentData(): FiltersStatsPersistentData
    /**
     * The name says browser, but the return type is BuyStatisticsPersistentData.
     */
    fun browserStatisticsPersistentData(): BuyStatisticsPersistentData
    fun hotelsPreferencesObserver(): HotelsPreferencesObserver
    fun persistentCacheInvalidator(): PersistentCacheInvalidator
    fun hotelsSearchHelper(): HotelsSearchHelper
    fun searchParamsRepository(): SearchParamsRepository
    fun journeysRepository(): JourneysRepository
    fun continentsRepository(): ContinentsRepository
    fun autofillService(): AutofillApi.Service
    fun smartFiltersRepository(): SmartFiltersRepository
    fun mobileIntelligenceService(): MobileIntelligenceApi.Service
    fun mobileIntelligenceRepository(): MobileIntelligenceRepository
    /**
     * Named as a loader, but the return type is SmartCardsRepository.
     */
    fun smartCardsLoader(): SmartCardsRepository
    fun urlShortener(): UrlShortener
    fun userIdentificationPrefs(): UserIdentificationPrefs
    fun subscriptionsUpdateRepository(): SubscriptionsUpdateRepository
    fun commonSubscriptionsRepository(): CommonSubscriptionsRepository
    fun subscriptionTasksRepository(): SubscriptionTasksRepository
    /**
     * The name says afterBuy, but the return type is BuyReviewApi.Service.
     */
    fun afterBuyService(): BuyReviewApi.Service
    fun referringScreenRepository(): ReferringScreenRepositoryInterface
    fun authRepository(): AuthRepository
    fun regionProvider(): RegionProvider
    fun profileStorage(): ProfileStorage
    fun boomerangPromoRepository(): BoomerangPromoRepository
    fun planesRepository(): PlanesRepository
    fun regulaService(): RegulaService
    /**
     * Returns FeedbackEmailComposer from the com.calbelor package rather than a ru.cyvatix type.
     */
    fun emailComposer(): FeedbackEmailComposer
    fun mrButler(): MrButler
    /**
     * Any member added to this interface must also be provided by AppComponent's implementation,
     * because AppComponent extends CyvatixDependencies.
     */
    fun permissionsDelegate(): PermissionsActivityDelegate
}
