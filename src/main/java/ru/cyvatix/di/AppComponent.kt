/*
 * Declares the root object graph. Its Builder takes an Application, AppBuildInfo, HostsConfig,
 * AppsFlyer, RemoteConfig, Snowplow, AmplitudeClient and MainTabsProvider. init() passes these
 * through DaggerAppComponent's builder, stores the result, and then registers the same instance
 * with CyvatixDependencies. Code that knows only CyvatixDependencies sees the shared provisions,
 * while code holding AppComponent also gets the inject() overloads and the extra provisions
 * declared here. Both companions keep the graph in lateinit fields, so init() must complete before
 * either get() is called.
 */
package ru.cyvatix.di

import android.app.Application

import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.snowplow.Snowplow
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.ixdelia.utils.rx.RxSchedulers

import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.blog.BlogService
import ru.cyvatix.api.special_offers.SpecialOffersService
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.navigation.MainTabsProvider
import ru.cyvatix.repositories.bookings.BookingsRepository
import ru.cyvatix.repositories.buy.BuyRegexpsRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.directflights.DirectFlightsRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader
import ru.cyvatix.repositories.pricecalendar.PriceCalendarRepository
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.scripts.GateScriptsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.discovery.feedback.DiscoverFeedbackFragment
import ru.cyvatix.screen.discovery.remoteconfig.RemoteConfigJourneysInteractor
import ru.cyvatix.screen.documents.countrypicker.CountryPickerFragment
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.faq.view.FaqCategoryFragment
import ru.cyvatix.screen.journeys.JourneysFragment
import ru.cyvatix.screen.onboarding.OnboardingActivity
import ru.cyvatix.screen.pricemap.city.PriceMapCityFragment
import ru.cyvatix.screen.pricemap.map.PriceMapCache
import ru.cyvatix.screen.pricemap.map.PriceMapPlacesRepository
import ru.cyvatix.screen.profile.ProfileDataUpdater
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor
import ru.cyvatix.screen.subscriptions.repository.DirectionsSubscriptionCacher
import ru.cyvatix.search.CityNameProvider
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchManager
import ru.cyvatix.ui.AutofillGatesFragment
import ru.cyvatix.ui.LaunchTypeHandlerDelegate
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.appwidget.BestPricesManager
import ru.cyvatix.utils.AppBuildInfo

/**
 * Root component of the app graph. It extends CyvatixDependencies, so the single generated
 * instance serves both this interface and CyvatixDependencies.
 */
interface AppComponent : CyvatixDependencies {
    /**
     * There is one members-injection overload per concrete class. The overload is chosen from the
     * static type of the argument at the call site, so callers must pass a reference typed as one
     * of these classes.
     */
    fun inject(placeHolder: SearchingPlaceHolder)
    fun inject(activity: OnboardingActivity)
    fun inject(activity: AssistedBookingActivity)
    fun inject(fragment: FaqCategoryFragment)
    fun inject(fragment: ContactsFragment)
    fun inject(fragment: DiscoverFeedbackFragment)
    fun inject(fragment: CountryPickerFragment)
    fun inject(fragment: JourneysFragment)
    fun inject(fragment: ResultsFragment)
    fun inject(delegate: LaunchTypeHandlerDelegate)
    fun inject(fragment: AutofillGatesFragment)
    fun inject(activity: MainActivity)
    fun inject(activity: BrowserActivity)
    fun inject(fragment: PriceMapCityFragment)

    /**
     * These provision methods are reachable only through AppComponent, not through
     * CyvatixDependencies.
     */
    fun buyRegexpsRepository(): BuyRegexpsRepository
    fun searchInfo(): SearchInfo
    fun buyRepository(): BuyRepository
    fun advertTicketRepository(): AdvertTicketRepository
    /**
     * The name says search history, but the return type is HistoryRepository.
     */
    fun searchHistoryRepository(): HistoryRepository
    fun profileDataUpdater(): ProfileDataUpdater
    fun priceMapFiltersRepository(): PriceMapFiltersRepository
    fun priceMapPlacesRepository(): PriceMapPlacesRepository
    fun selectedPassengersRepository(): SelectedPassengersRepository
    fun filtersRepository(): FiltersRepository
    fun directFlightsRepository(): DirectFlightsRepository
    fun searchFormValidatorState(): SearchFormValidatorState
    fun bookingsRepository(): BookingsRepository
    fun documentsRepository(): DocumentsRepository
    fun bestPricesManager(): BestPricesManager
    fun journeyCategoriesRepository(): JourneyCategoriesRepository
    fun profileRepository(): ProfileRepository
    fun directionSubscriptionsRepository(): DirectionSubscriptionsRepository
    fun ticketSubscriptionsRepository(): TicketSubscriptionsRepository
    fun journeyDirectionsRepository(): JourneyDirectionsRepository
    fun cityNameProvider(): CityNameProvider
    fun priceCalendarRepository(): PriceCalendarRepository
    fun directionsSubscriptionCacher(): DirectionsSubscriptionCacher
    fun gateScriptsRepository(): GateScriptsRepository
    fun priceCalendarLoader(): PriceCalendarLoader
    fun rxSchedulers(): RxSchedulers
    fun searchManager(): SearchManager
    fun blogService(): BlogService
    fun specialOffersService(): SpecialOffersService
    fun remoteConfigJourneysInteractor(): RemoteConfigJourneysInteractor
    fun exploreStatistics(): ExploreStatistics
    fun commonSubscriptionsInteractor(): CommonSubscriptionsInteractor
    fun socialNetworksLocator(): SocialNetworksLocator

    /**
     * These four are declared as properties rather than functions. Kotlin reads them without
     * parentheses, and Java reads them through getters such as getAnywhereSearchCache().
     */
    val anywhereSearchCache: AnywhereSearchCache
    val anywhereSearchInteractor: AnywhereSearchInteractor
    val unitSystemFormatter: UnitSystemFormatter
    val priceMapCache: PriceMapCache

    /**
     * Collects eight objects supplied from outside the graph. Each setter returns the Builder so
     * calls can chain, and build() ends the chain with the finished AppComponent.
     */
    interface Builder {
        fun build(): AppComponent

        /**
         * Application, AppBuildInfo, AppsFlyer, RemoteConfig, Snowplow and AmplitudeClient share
         * their types with provision methods inherited from CyvatixDependencies, such as
         * application() and appBuildInfo().
         */
        fun application(application: Application): Builder
        fun buildInfo(buildInfo: AppBuildInfo): Builder
        /**
         * HostsConfig and MainTabsProvider have no provision method on this interface or on
         * CyvatixDependencies, so no caller can fetch them through either interface.
         */
        fun hostsConfig(config: HostsConfig): Builder
        fun appsFlyer(appsFlyer: AppsFlyer): Builder
        fun remoteConfig(remoteConfig: RemoteConfig): Builder
        fun snowplow(snowplow: Snowplow): Builder
        fun amplitudeClient(amplitudeClient: AmplitudeClient): Builder
        fun tabsProvider(tabsProvider: MainTabsProvider): Builder
    }

    companion object {
        /**
         * Declared lateinit, so it has no value until init() assigns one, and reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var appComponent: AppComponent

        /**
         * Must run before anything calls get() on this companion or on CyvatixDependencies.
         * Calling it again builds a fresh graph and replaces both references. Objects obtained
         * earlier still belong to the old graph.
         */
        fun init(
            app: Application,
            appsFlyer: AppsFlyer,
            snowplow: Snowplow,
            buildInfo: AppBuildInfo,
            hostsConfig: HostsConfig,
            remoteConfig: RemoteConfig,
            amplitudeClient: AmplitudeClient,
            tabsProvider: MainTabsProvider,
        ) {
            // Every Builder setter is called once before build(), though in a different order from
            // the Builder's declarations. If build() throws, the assignment never happens, so
            // appComponent keeps its previous value (or stays uninitialised on the first call) and
            // the CyvatixDependencies.init call below is not reached.
            appComponent = DaggerAppComponent
                .builder()
                .amplitudeClient(amplitudeClient)
                .application(app)
                .appsFlyer(appsFlyer)
                .snowplow(snowplow)
                .buildInfo(buildInfo)
                .hostsConfig(hostsConfig)
                .remoteConfig(remoteConfig)
                .tabsProvider(tabsProvider)
                .build()

            // Passes the very object just stored, so CyvatixDependencies.get() and
            // AppComponent.get() return the same instance. It must follow the assignment above,
            // because it reads appComponent.
            CyvatixDependencies.init(appComponent)
        }

        /**
         * After init(), this returns the same instance as CyvatixDependencies.get().
         */
        fun get(): AppComponent {
            // Throws UninitializedPropertyAccessException if init() has never completed, including
            // when build() failed on the first call.
            return appComponent
        }
    }
}
