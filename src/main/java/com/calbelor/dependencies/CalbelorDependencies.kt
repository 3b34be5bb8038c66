/*
 * Sets up the app's dependency graph at startup. It first initialises ApplicationComponent with
 * the analytics, attribution, remote-config, dynamic-link and build-info clients, plus optional
 * host values. It then initialises each core, network, SDK, analytics and deeplink component in
 * turn. For each one, a Dagger-generated builder is given the APIs that earlier components expose
 * through get(). The order of calls is therefore fixed: a component's init must run above every
 * builder that reads its get(). calbelorModuleFactory supplies the modules for base analytics,
 * network and the SDK.
 */
package com.calbelor.dependencies

import android.app.Application

import com.calbelor.CalbelorActivityDelegateComponent
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.email.di.CoreFeedbackEmailComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.dependencies.impl.DaggerAppAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerBaseAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreDeveloperDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFavoritesDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFeedbackEmailDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFiltersDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreLocationDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreProfileDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreRateUsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreSearchDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerDeeplinkResolverDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFavoritesAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFiltersAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCalbelorSdkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkKeysDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchAnalyticsDependenciesComponent
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.feature.auth.di.AuthFeatureAvailability
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.snowplow.Snowplow
import com.ixdelia.utils.BuildInfo

/**
 * A singleton holding a single internal entry point, so init can be called only from inside this
 * module, and its whole sequence runs as one call.
 */
object CalbelorDependencies {

    /**
     * dependencies may be null. Every value taken from it is forwarded with ?., so a null argument
     * passes null for appRouter, the tokens, emailComposer, firebaseAnalytics, urlShortener and
     * the rest.
     */
    internal fun init(
        amplitude: AmplitudeClient,
        context: Application,
        appsFlyer: AppsFlyer,
        snowplow: Snowplow,
        remoteConfig: RemoteConfig,
        dynamicLinks: DynamicLinks,
        buildInfo: BuildInfo,
        calbelorModuleFactory: CalbelorModuleFactory,
        dependencies: CommonDependencies?
    ) {
        // This must run first, because almost every builder below calls
        // ApplicationComponent.get(). The router, permissions delegate, butler, leak tracker and
        // feature-flag repository all come from the optional host dependencies, so any of them may
        // be null.
        ApplicationComponent.init(
            amplitudeClient = amplitude,
            app = context,
            appsFlyer = appsFlyer,
            snowplow = snowplow,
            buildInfo = buildInfo,
            remoteConfig = remoteConfig,
            dynamicLinks = dynamicLinks,
            router = dependencies?.appRouter,
            delegate = dependencies?.permissionsDelegate,
            butler = dependencies?.mrButler,
            tracker = dependencies?.memoryLeaksTracker,
            repository = dependencies?.featureFlagsRepository,
        )

        // Auth gets only a fresh AuthFeatureAvailability and no dependencies component. No later
        // block in this sequence reads CoreAuthComponent.
        CoreAuthComponent.init(AuthFeatureAvailability())

        // Utils needs only the application API. Network keys, network, the SDK, search, location,
        // filters, favorites and deeplinks all read CoreUtilsComponent.get(), so it comes early.
        CoreUtilsComponent.init(
            coreUtilsDependencies = DaggerCoreUtilsDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .build()
        )

        // Profile also needs only the application API. App analytics, network, search, filters and
        // deeplinks read it later.
        CoreProfileComponent.init(
            coreProfileDependencies = DaggerCoreProfileDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .build()
        )

        // Availability comes from DeveloperFeatureAvailabilityFactory rather than from the host
        // dependencies. Network and filters read CoreDeveloperComponent.get(), so this must stay
        // above both.
        CoreDeveloperComponent.init(
            coreDeveloperDependencies = DaggerCoreDeveloperDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .build(),
            availability = DeveloperFeatureAvailabilityFactory.create()
        )

        // Rate-us needs only the application API, and no later block reads CoreRateUsComponent, so
        // it could sit anywhere after ApplicationComponent.
        CoreRateUsComponent.init(
            dependencies = DaggerCoreRateUsDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .build()
        )

        // Network keys reads CoreUtilsComponent.get(), so it has to follow utils. instanceIdToken
        // is passed as hostPostfix. With null host dependencies, both token and hostPostfix are
        // null.
        NetworkKeysComponent.init(
            token = dependencies?.identificationToken,
            hostPostfix = dependencies?.instanceIdToken,
            networkKeysDependencies = DaggerNetworkKeysDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .build()
        )

        // This reads NetworkKeysComponent.get(), so it comes after network keys. With no host
        // dependencies, emailComposer is null.
        CoreFeedbackEmailComponent.init(
            emailComposer = dependencies?.emailComposer,
            dependencies = DaggerCoreFeedbackEmailDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .networkKeysApi(NetworkKeysComponent.get())
                .build()
        )

        // The module is built by calbelorModuleFactory from firebaseAnalytics, which is null when
        // the host dependencies are null. App analytics, network and the three feature analytics
        // read BaseAnalyticsComponent.
        BaseAnalyticsComponent.init(
            baseAnalyticsDependencies = DaggerBaseAnalyticsDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .networkKeysApi(NetworkKeysComponent.get())
                .build(),
            baseAnalyticsModule = calbelorModuleFactory.baseAnalyticsModule(dependencies?.firebaseAnalytics)
        )

        // App analytics takes profile, network keys and base analytics, which are the three
        // components initialised just above.
        AppAnalyticsComponent.init(
            appAnalyticsDependencies = DaggerAppAnalyticsDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .networkKeysApi(NetworkKeysComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .build()
        )

        // Network collects seven APIs: app analytics, application, base analytics, developer,
        // profile, utils and network keys. It must therefore come after all of them. The module
        // comes from the factory with urlShortener, which may be null.
        NetworkComponent.init(
            networkDependencies = DaggerNetworkDependenciesComponent.builder()
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .applicationApi(ApplicationComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .coreDeveloperApi(CoreDeveloperComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkKeysApi(NetworkKeysComponent.get())
                .build(),
            networkModule = calbelorModuleFactory.networkModule(dependencies?.urlShortener)
        )

        // CalbelorSdkComponent depends on NetworkComponent. Favorites, search, filters, analytics
        // and deeplinks below all read it.
        CalbelorSdkComponent.init(
            calbelorSdkDependencies = DaggerCalbelorSdkDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkApi(NetworkComponent.get())
                .build(),
            calbelorSdkModule = calbelorModuleFactory.calbelorSdkModule()
        )

        // This takes no arguments. It is placed ahead of the favorites and deeplink blocks, which
        // read CoreDatabaseComponent.get().
        CoreDatabaseInitializer.init()

        // This takes no arguments. It is placed ahead of favorites, whose builder reads
        // CoreAccountDataSyncComponent.get().
        CoreAccountDataSyncInitializer.init()

        // Availability comes from FavoritesFeatureAvailabilityFactory. The dependencies omit the
        // application API and use account sync, database, utils and the SDK. Filters reads
        // CoreFavoritesComponent.get(), so this block must stay above filters.
        CoreFavoritesComponent.init(
            availability = FavoritesFeatureAvailabilityFactory.create(),
            dependencies = DaggerCoreFavoritesDependenciesComponent.builder()
                .coreAccountDataSyncApi(CoreAccountDataSyncComponent.get())
                .coreDatabaseApi(CoreDatabaseComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .build()
        )

        // Search combines the application, profile, utils and SDK APIs. Nothing later in this
        // sequence reads CoreSearchComponent.
        CoreSearchComponent.init(
            DaggerCoreSearchDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .build()
        )

        // Location takes NetworkComponent directly instead of the SDK. It needs only application,
        // utils and network.
        CoreLocationComponent.init(
            DaggerCoreLocationDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkApi(NetworkComponent.get())
                .build()
        )

        // Filters reads developer, favorites, profile, utils, the SDK and the application API.
        // Filters analytics reads CoreFiltersComponent.get(), so this block precedes it.
        CoreFiltersComponent.init(
            DaggerCoreFiltersDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreDeveloperApi(CoreDeveloperComponent.get())
                .coreFavoritesApi(CoreFavoritesComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .build()
        )

        // Search analytics uses the app analytics, application, base analytics and SDK APIs. It
        // must run before filters analytics, whose builder calls SearchAnalyticsComponent.get().
        SearchAnalyticsComponent.init(
            searchAnalyticsDependencies = DaggerSearchAnalyticsDependenciesComponent.builder()
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .applicationApi(ApplicationComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .build(),
        )

        // Favorites analytics needs only the app and base analytics APIs, so its position is tied
        // just to those two.
        FavoritesAnalyticsComponent.init(
            dependencies = DaggerFavoritesAnalyticsDependenciesComponent.builder()
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .build()
        )

        // Filters analytics takes seven APIs, including core filters and search analytics. It
        // therefore comes after both, making it the last analytics block.
        FiltersAnalyticsComponent.init(
            filtersAnalyticsDependencies = DaggerFiltersAnalyticsDependenciesComponent.builder()
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .applicationApi(ApplicationComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .coreFiltersApi(CoreFiltersComponent.get())
                .searchAnalyticsApi(SearchAnalyticsComponent.get())
                .build()
        )

        // Deeplink resolution draws on application, profile, utils, database, SDK and network.
        // This is why it follows the database initializer and the SDK.
        DeeplinkResolverComponent.init(
            DaggerDeeplinkResolverDependenciesComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .coreDatabaseApi(CoreDatabaseComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .networkApi(NetworkComponent.get())
                .build()
        )

        // These three inits take no arguments and read nothing through get() here. Their place at
        // the end is not tied to any builder in this method.
        CalbelorActivityDelegateComponent.init()

        // The screen navigator is initialised with no inputs after every component above is ready.
        ScreenNavigatorComponent.init()

        // The feature navigator is the final step of init.
        FeatureNavigatorComponent.init()
    }
}
