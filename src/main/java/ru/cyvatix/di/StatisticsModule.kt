/*
 * Builds the analytics graph for Dagger: the legacy statistics object and AsAppStatistics are put
 * together from trackers, preferences and device data that other bindings supply. None of the
 * methods carries a scope annotation, so each injection request constructs fresh objects,
 * including a freshly initialised EventKeeper. The class and several methods are open, so a
 * subclass can override those bindings; the non-open ones stay fixed.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.amplitude.AmplitudeClient

import dagger.Module
import dagger.Provides

import ru.cyvatix.analytics.AppsFlyerTracker
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.CyvatixStatistics
import ru.cyvatix.statistics.EventKeeper
import ru.cyvatix.statistics.LegacyStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryImpl
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.statistics.network.AsAmplitudeTracker
import ru.cyvatix.utils.AppBuildInfo

@Module
open class StatisticsModule {

    @Provides
    open fun provideStatistics(
        eventKeeper: EventKeeper,
        firebaseTracker: FirebaseTracker,
        userIdentificationPrefs: UserIdentificationPrefs,
        amplitudeApi: AmplitudeClient
    ): LegacyStatistics {
        // The arguments are positional. They must follow the CyvatixStatistics constructor
        // order, not just their types.
        return CyvatixStatistics(
            eventKeeper,
            firebaseTracker,
            userIdentificationPrefs,
            amplitudeApi
        )
    }

    /**
     * FirebaseAnalytics.getInstance returns the library's shared instance for the app, so every
     * request gets the same tracker object even though this binding has no scope.
     */
    @Provides
    fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    /**
     * init() runs before the object leaves the provider, so every consumer receives an EventKeeper
     * that is already initialised, and a separate one is created and initialised per request.
     */
    @Provides
    fun provideEventKeeper(): EventKeeper {
        val eventKeeper = EventKeeper()
        eventKeeper.init()
        return eventKeeper
    }

    @Provides
    open fun provideStatsPrefsRepository(prefs: SharedPreferences): StatsPrefsRepository =
        StatsPrefsRepository(prefs)

    /**
     * Consumers depend on the AmplitudeTracker interface; the AmplitudeClient from the graph is
     * wrapped in AsAmplitudeTracker here.
     */
    @Provides
    open fun provideAmplitudeTracker(amplitude: AmplitudeClient): AmplitudeTracker {
        return AsAmplitudeTracker(amplitude)
    }

    /**
     * ReferringScreenRepositoryInterface is resolved through provideReferringScreenRepository
     * below, so each AsAppStatistics gets its own new ReferringScreenRepositoryImpl.
     */
    @Provides
    fun provideAsAppStatistics(
        amplitudeTracker: AmplitudeTracker,
        firebaseTracker: FirebaseTracker,
        appsFlyerTracker: AppsFlyerTracker,
        referringScreenRepository: ReferringScreenRepositoryInterface,
        deviceDataProvider: DeviceDataProvider
    ): AsAppStatistics {
        return AsAppStatistics(
            amplitudeTracker,
            firebaseTracker,
            appsFlyerTracker,
            referringScreenRepository,
            deviceDataProvider
        )
    }

    @Provides
    fun provideGtmManager(
        application: Application,
        appPreferences: AppPreferences,
        appBuildInfo: AppBuildInfo
    ): GtmManager {
        return GtmManager(application, appPreferences, appBuildInfo)
    }

    /**
     * This and the next two holders are created new on every request, so two injection sites each
     * receive a separate instance.
     */
    @Provides
    fun provideResultsPersistentData(): ResultsStatsPersistentData = ResultsStatsPersistentData()

    @Provides
    fun provideFiltersPersistentData(): FiltersStatsPersistentData = FiltersStatsPersistentData()

    @Provides
    fun provideBrowserStatisticsPersistentData(): BuyStatisticsPersistentData = BuyStatisticsPersistentData()

    @Provides
    fun provideReferringScreenRepository(): ReferringScreenRepositoryInterface = ReferringScreenRepositoryImpl()
}
