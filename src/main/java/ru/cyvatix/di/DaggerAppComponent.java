/*
 * Builds and holds the application-wide object graph. The nested builder collects eight required
 * instances, creates default modules where none were set, and passes everything to the private
 * constructor. The constructor stores a few instances in final fields, then runs initialize and
 * initialize2 to assign one Provider field per dependency. Most providers are wrapped in
 * DoubleCheck, so the first get() creates the object and every later get() returns that same
 * object; the rest ask their factory again on each get(). Provision methods read these providers
 * or build short-lived objects directly, and the inject methods push provider values into
 * activities and fragments through their members injectors.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.work.WorkManager;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbelor.api.UrlShortener;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;
import com.ixdelia.core.snowplow.Snowplow;
import com.ixdelia.memoryleaks.MemoryLeaksTracker;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;
import com.ixdelia.utils.distance.UnitSystemFormatter;
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.DiscoverNotificationInteractor;
import ru.cyvatix.analytics.AppsFlyerTracker;
import ru.cyvatix.analytics.AppsFlyerTracker_Factory;
import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.analytics.FirebaseTracker_Factory;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AppsflyerHeaderInterceptor_Factory;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.DevSettingsHostInterceptor;
import ru.cyvatix.api.DevSettingsHostInterceptor_Factory;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.JwtHeaderInterceptor_Factory;
import ru.cyvatix.api.ads.AdSettingsApi;
import ru.cyvatix.api.assistedbooking.AssistedBookingService;
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService;
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService;
import ru.cyvatix.api.authorization.AuthService;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor_Factory;
import ru.cyvatix.api.autofill.AutofillApi;
import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.api.blog.BlogService;
import ru.cyvatix.api.special_offers.SpecialOffersService;
import ru.cyvatix.api.bookings.BookingsService;
import ru.cyvatix.api.buy.BuyApi;
import ru.cyvatix.api.buyreview.BuyReviewApi;
import ru.cyvatix.api.discover.DiscoverMinPricesService;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.api.flight_stats.FlightStatsService;
import ru.cyvatix.api.history.HistoryService;
import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository_Factory;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.mobiletracking.AppInstallTracker;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.api.mobiletracking.stats.AppInstallStatsInteractor;
import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.api.planes.PlanesService;
import ru.cyvatix.api.price_map.PriceMapService;
import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.api.short_url.ShortUrlService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.api.tickettargeting.TicketTargetingService;
import ru.cyvatix.core.CyvatixSDKInterface;
import ru.cyvatix.core.ads.AdvertisementHolder;
import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.db.CyvatixDbManager_Factory;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.db.PersistentCacheInvalidator_Factory;
import ru.cyvatix.db.bookings.BookingDao;
import ru.cyvatix.db.discover.ContinentsDao;
import ru.cyvatix.db.discover.JourneyDao;
import ru.cyvatix.db.discover.JourneyDirectionDao;
import ru.cyvatix.db.discover.JourneyDirectionVariantDao;
import ru.cyvatix.db.discover.PreferredCategoriesDao;
import ru.cyvatix.db.discover.VisaRulesDao;
import ru.cyvatix.db.model.FiltersDatabaseModel;
import ru.cyvatix.db.model.FiltersDatabaseModel_Factory;
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao;
import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.firebase.FirebaseRepository_Factory;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.hotels.HotelsPreferencesObserver;
import ru.cyvatix.hotels.HotelsPreferencesObserver_Factory;
import ru.cyvatix.hotels.HotelsSearchHelper;
import ru.cyvatix.hotels.HotelsSearchHelper_Factory;
import ru.cyvatix.navigation.MainTabsProvider;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.proposal.comparator.ProposalPriceComparator_Factory;
import ru.cyvatix.remoteConfig.RemoteConfigModule;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideAbTestsRepositoryFactory;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideRemoteConfigRepositoryFactory;
import ru.cyvatix.repositories.abtests.AbTestsRepository;
import ru.cyvatix.repositories.abtests.AbTestsStatistics;
import ru.cyvatix.repositories.abtests.AbTestsStatistics_Factory;
import ru.cyvatix.repositories.ads.CommonAdsRepository;
import ru.cyvatix.repositories.ads.CommonAdsRepository_Factory;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository_Factory;
import ru.cyvatix.repositories.appsflyer.AppsflyerRepository;
import ru.cyvatix.repositories.appsflyer.AppsflyerRepository_Factory;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository_Factory;
import ru.cyvatix.repositories.bookings.BookingsRepository;
import ru.cyvatix.repositories.bookings.BookingsRepository_Factory;
import ru.cyvatix.repositories.bookings.ProbableBookingsRepository;
import ru.cyvatix.repositories.bookings.ProbableBookingsRepository_Factory;
import ru.cyvatix.repositories.buy.BuyRegexpsRepository;
import ru.cyvatix.repositories.buy.BuyRegexpsRepository_Factory;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.currencies.CurrenciesRepository_Factory;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository_Factory;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository_Factory;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository_Factory;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.repositories.faq.FaqRepository_Factory;
import ru.cyvatix.repositories.filters.FilterPresetsRepository;
import ru.cyvatix.repositories.filters.FilterPresetsRepository_Factory;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.filters.FiltersRepository_Factory;
import ru.cyvatix.repositories.filters.OvernightStopoverChecker_Factory;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.history.HistoryRepository_Factory;
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository;
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository_Factory;
import ru.cyvatix.repositories.journeys.ContinentsRepository;
import ru.cyvatix.repositories.journeys.ContinentsRepository_Factory;
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository;
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository_Factory;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository_Factory;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.locale.LocaleRepository_Factory;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.minprices.MinPricesRepository_Factory;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository_Factory;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository_Factory;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.plane.PlanesRepository_Factory;
import ru.cyvatix.repositories.plane.source.AircraftStorage;
import ru.cyvatix.repositories.plane.source.AircraftStorage_Factory;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader_Factory;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarRepository;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarRepository_Factory;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository_Factory;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.remoteconfig.RemoteConfigJourneysRepository;
import ru.cyvatix.repositories.remoteconfig.RemoteConfigJourneysRepository_Factory;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository_Factory;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository_Factory;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository_Factory;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.searching.SearchParamsStorage_Factory;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.settings.SettingsRepository_Factory;
import ru.cyvatix.repositories.smartcards.SmartCardsRepository;
import ru.cyvatix.repositories.smartcards.SmartCardsRepository_Factory;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository_Factory;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences_Factory;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics_Factory;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository_Factory;
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity;
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity_MembersInjector;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.browser.BrowserActivity_MembersInjector;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState_Factory;
import ru.cyvatix.screen.common.repository.LocationSearchRepository;
import ru.cyvatix.screen.common.repository.LocationSearchRepository_Factory;
import ru.cyvatix.screen.common.repository.PlacesModelsRepository;
import ru.cyvatix.screen.common.repository.PlacesModelsRepository_Factory;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository_Factory;
import ru.cyvatix.screen.contacts.ContactsFragment;
import ru.cyvatix.screen.contacts.ContactsFragment_MembersInjector;
import ru.cyvatix.screen.discovery.feedback.DiscoverFeedbackFragment;
import ru.cyvatix.screen.discovery.feedback.DiscoverFeedbackFragment_MembersInjector;
import ru.cyvatix.screen.discovery.remoteconfig.RemoteConfigJourneysInteractor;
import ru.cyvatix.screen.discovery.remoteconfig.RemoteConfigJourneysInteractor_Factory;
import ru.cyvatix.screen.documents.countrypicker.CountryPickerFragment;
import ru.cyvatix.screen.documents.countrypicker.CountryPickerFragment_MembersInjector;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache_Factory;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor_Factory;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics_Factory;
import ru.cyvatix.screen.faq.view.FaqCategoryFragment;
import ru.cyvatix.screen.faq.view.FaqCategoryFragment_MembersInjector;
import ru.cyvatix.screen.journeys.JourneysFragment;
import ru.cyvatix.screen.journeys.JourneysFragment_MembersInjector;
import ru.cyvatix.screen.onboarding.OnboardingActivity;
import ru.cyvatix.screen.onboarding.OnboardingActivity_MembersInjector;
import ru.cyvatix.screen.pricemap.city.PriceMapCityFragment;
import ru.cyvatix.screen.pricemap.city.PriceMapCityFragment_MembersInjector;
import ru.cyvatix.screen.pricemap.map.PriceMapCache;
import ru.cyvatix.screen.pricemap.map.PriceMapCache_Factory;
import ru.cyvatix.screen.pricemap.map.PriceMapPlacesRepository;
import ru.cyvatix.screen.pricemap.map.PriceMapPlacesRepository_Factory;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.results.ResultsFragment;
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder;
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder_MembersInjector;
import ru.cyvatix.screen.settings.SettingsInteractor;
import ru.cyvatix.screen.settings.SettingsInteractor_Factory;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor_Factory;
import ru.cyvatix.screen.subscriptions.repository.DirectionsSubscriptionCacher;
import ru.cyvatix.screen.subscriptions.repository.DirectionsSubscriptionCacher_Factory;
import ru.cyvatix.search.CityNameProvider;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.search.SearchManager_Factory;
import ru.cyvatix.search.SearchResultsHandler;
import ru.cyvatix.search.SearchResultsHandler_Factory;
import ru.cyvatix.search.TicketBadgeMarker;
import ru.cyvatix.search.TicketBadgeMarker_Factory;
import ru.cyvatix.search.stats.SearchStatistics;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.search.stats.SearchStatisticsInteractor_Factory;
import ru.cyvatix.search.stats.SearchStatistics_Factory;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.source.DeviceDataProvider_Factory;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.EventKeeper;
import ru.cyvatix.statistics.LegacyStatistics;
import ru.cyvatix.statistics.MobileIntelligenceStatistics;
import ru.cyvatix.statistics.MobileIntelligenceStatistics_Factory;
import ru.cyvatix.statistics.NavigationStatisticsInteractor;
import ru.cyvatix.statistics.NavigationStatisticsInteractor_Factory;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;
import ru.cyvatix.ui.AutofillGatesFragment;
import ru.cyvatix.ui.AutofillGatesFragment_MembersInjector;
import ru.cyvatix.ui.LaunchTypeHandlerDelegate;
import ru.cyvatix.ui.LaunchTypeHandlerDelegate_MembersInjector;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.activity.MainActivity_MembersInjector;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.ui.appwidget.BestPricesManager_Factory;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository_Factory;
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsPresenter;
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsPresenter_Factory;
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsViewDelegate;
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsViewDelegate_Factory;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppCrashHandler;
import ru.cyvatix.utils.email.EmailIntentWrapper;
import ru.cyvatix.utils.email.EmailIntentWrapper_Factory;
import ru.cyvatix.utils.schedulers.BaseSchedulerProvider;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Assigned in initialize2 without DoubleCheck, so every get() asks AbTestsStatistics_Factory for
   * a new object. Its only reader here is the A/B tests repository factory, which captures this
   * field when it is created.
   */
  public Provider<AbTestsStatistics> abTestsStatisticsProvider;

  public Provider<AdvertTicketRepository> advertTicketRepositoryProvider;

  public Provider<AircraftStorage> aircraftStorageProvider;

  public Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider;

  public Provider<AmplitudeClient> amplitudeClientProvider;

  public Provider<AnywhereSearchCache> anywhereSearchCacheProvider;

  public Provider<AnywhereSearchInteractor> anywhereSearchInteractorProvider;

  /**
   * Wraps the Application passed to the builder with InstanceFactory, so each get() returns that
   * exact instance and nothing is created lazily. It is assigned first in initialize because many
   * later factories read it.
   */
  public Provider<Application> applicationProvider;

  public Provider<AppsFlyer> appsFlyerProvider;

  public Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

  public Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider;

  public Provider<AppsflyerRepository> appsflyerRepositoryProvider;

  /**
   * One of four OrmLiteSqliteOpenHelper providers in this class. They share one type, so the field
   * passed to a factory, not the type, decides which database a consumer opens. This one backs
   * CyvatixDbManager, the places models repository, BookingDao and FiltersDatabaseModel.
   */
  public Provider<OrmLiteSqliteOpenHelper> cyvatixDatabaseHelperProvider;

  public Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  public Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  public Provider<BestPricesManager> bestPricesManagerProvider;

  public Provider<BookingDao> bookingDaoProvider;

  public Provider<BookingsRepository> bookingsRepositoryProvider;

  public Provider<AppBuildInfo> buildInfoProvider;

  public Provider<BuyRegexpsRepository> buyRegexpsRepositoryProvider;

  public Provider<CommonAdsRepository> commonAdsRepositoryProvider;

  public Provider<CommonSubscriptionsInteractor> commonSubscriptionsInteractorProvider;

  public Provider<ContinentsDao> continentsDaoProvider;

  public Provider<ContinentsRepository> continentsRepositoryProvider;

  public Provider<CurrenciesRepository> currenciesRepositoryProvider;

  public Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  public Provider<DevSettingsHostInterceptor> devSettingsHostInterceptorProvider;

  /**
   * A factory-backed provider without DoubleCheck, so each consumer that calls get() receives its
   * own DeviceDataProvider. The deviceDataProvider() provision method below does not read this
   * field; it calls the constructor itself.
   */
  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<DirectFlightsRepository> directFlightsRepositoryProvider;

  public Provider<DirectionsSubscriptionCacher> directionsSubscriptionCacherProvider;

  /**
   * Helper behind the journey, journey direction, visa rules, continents and preferred categories
   * DAOs, all created in initialize2. It is separate from the main database helper, so these DAOs
   * and BookingDao do not share a helper.
   */
  public Provider<OrmLiteSqliteOpenHelper> discoverDatabaseHelperProvider;

  public Provider<DocumentsRepository> documentsRepositoryProvider;

  public Provider<EmailIntentWrapper> emailIntentWrapperProvider;

  public Provider<ExploreStatistics> exploreStatisticsProvider;

  public Provider<FaqRepository> faqRepositoryProvider;

  public Provider<FilterPresetsRepository> filterPresetsRepositoryProvider;

  public Provider<FiltersDatabaseModel> filtersDatabaseModelProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<FirebaseRepository> firebaseRepositoryProvider;

  public Provider<FirebaseTracker> firebaseTrackerProvider;

  public Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  public Provider<HistoryRepository> historyRepositoryProvider;

  public Provider<HostsConfig> hostsConfigProvider;

  public Provider<HotelsPreferencesObserver> hotelsPreferencesObserverProvider;

  public Provider<HotelsSearchHelper> hotelsSearchHelperProvider;

  public Provider<JourneyCategoriesRepository> journeyCategoriesRepositoryProvider;

  public Provider<JourneyDao> journeyDaoProvider;

  public Provider<JourneyDirectionDao> journeyDirectionDaoProvider;

  public Provider<JourneyDirectionVariantDao> journeyDirectionVariantDaoProvider;

  public Provider<JourneyDirectionsRepository> journeyDirectionsRepositoryProvider;

  public Provider<JourneysRepository> journeysRepositoryProvider;

  public Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public Provider<LocaleRepository> localeRepositoryProvider;

  public Provider<LocationSearchRepository> locationSearchRepositoryProvider;

  public Provider<MinPricesRepository> minPricesRepositoryProvider;

  public Provider<MobileIntelligenceStatistics> mobileIntelligenceStatisticsProvider;

  public Provider<NavigationStatisticsInteractor> navigationStatisticsInteractorProvider;

  public Provider<PartnersInfoRepository> partnersInfoRepositoryProvider;

  public Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider;

  public Provider<PlacesModelsRepository> placesModelsRepositoryProvider;

  public Provider<PlacesRepository> placesRepositoryProvider;

  public Provider<PlanesRepository> planesRepositoryProvider;

  public Provider<PreferredCategoriesDao> preferredCategoriesDaoProvider;

  public Provider<PriceCalendarLoader> priceCalendarLoaderProvider;

  public Provider<PriceCalendarRepository> priceCalendarRepositoryProvider;

  public Provider<PriceMapCache> priceMapCacheProvider;

  public Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider;

  public Provider<PriceMapPlacesRepository> priceMapPlacesRepositoryProvider;

  public Provider<ProbableBookingsRepository> probableBookingsRepositoryProvider;

  /**
   * Scoped A/B tests repository built from the remote config repository and the unscoped A/B tests
   * statistics provider.
   */
  public Provider<AbTestsRepository> provideAbTestsRepositoryProvider;

  public Provider<AdSettingsApi> provideAdSettingsApiProvider;

  public Provider<AdvertisementHolder> provideAdvertisementHolderProvider;

  public Provider<AeroflotService> provideAeroflotServiceProvider;

  public Provider<BuyReviewApi.Service> provideAfterBuyServiceProvider;

  public Provider<AmplitudeTracker> provideAmplitudeTrackerProvider;

  public Provider<AppCrashHandler> provideAppCrashHandlerProvider;

  public Provider<AppPreferences> provideAppPreferencesProvider;

  public Provider<AppRouter> provideAppRouterProvider;

  public Provider<AsAppStatistics> provideAsAppStatisticsProvider;

  public Provider<AsDns> provideAsDnsProvider;

  public Provider<AssetManager> provideAssetsProvider;

  public Provider<AssistedBookingService> provideAssistedBookingServiceProvider;

  /**
   * Scoped builder layered on the unscoped default builder plus the JWT header interceptor and the
   * module-provided unauthorized interceptor. The discover service reads this builder, while other
   * authenticated services read the client built from it.
   */
  public Provider<OkHttpClient.Builder> provideAuthOkHttpClientBuilderProvider;

  /**
   * Single client built from the auth builder on first get(). The subscriptions, notifications,
   * history, profile, discover min prices, mobile tracking and bookings services read this client
   * rather than the default one.
   */
  public Provider<OkHttpClient> provideAuthOkHttpClientProvider;

  public Provider<AuthRepository> provideAuthRepositoryProvider;

  public Provider<AuthService> provideAuthServiceProvider;

  /**
   * Although named for auth storage, this supplies ProfileStorage, built from the shared
   * SharedPreferences. Many consumers share it: the JWT header and unauthorized interceptors,
   * subscriptions, history, price map filters, email and the profile-related helpers.
   */
  public Provider<ProfileStorage> provideAuthStorageProvider;

  public Provider<AutofillApi.Service> provideAutofillServiceProvider;

  public Provider<CyvatixSDKInterface> provideCyvatixSDKProvider;

  public Provider<BestPricesService> provideBestPricesServiceProvider;

  public Provider<BlogService> provideBlogServiceProvider;

  public Provider<SpecialOffersService> provideSpecialOffersServiceProvider;

  public Provider<BookingsService> provideBookingsServiceProvider;

  public Provider<BoomerangPromoRepository> provideBoomerangPromoRepositoryProvider;

  public Provider<BuyStatisticsPersistentData> provideBrowserStatisticsPersistentDataProvider;

  public Provider<BuyRepository> provideBuyRepositoryProvider;

  public Provider<BuyApi.Service> provideBuyServiceProvider;

  public Provider<ClientDeviceInfoHeaderBuilder> provideClientDeviceInfoHeaderBuilderProvider;

  /**
   * Typed as a plain Interceptor, like the other interceptor fields, so only the field name and
   * the factory it feeds tell them apart. This one wraps the client device info header builder.
   */
  public Provider<Interceptor> provideClientDeviceInfoHeaderInterceptorProvider;

  public Provider<ClientInfo.Builder> provideClientInfoBuilderProvider;

  public Provider<CommonSubscriptionsRepository> provideCommonSubscriptionsRepositoryProvider;

  public Provider<ContentResolver> provideContentResolverProvider;

  /**
   * Not wrapped in DoubleCheck, so the module's builder method runs again for each consumer
   * instead of one builder being cached and shared. Consumers include the default client, the auth
   * builder and the services built straight from a builder.
   */
  public Provider<OkHttpClient.Builder> provideDefaultOkHttpClientBuilderProvider;

  public Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

  public Provider<DevSettings> provideDevSettingsProvider;

  public Provider<DirectionSubscriptionsRepository> provideDirectionSubscriptionsRepositoryProvider;

  public Provider<DiscoverMinPricesService> provideDiscoverMinPricesServiceProvider;

  public Provider<DiscoverService> provideDiscoverServiceProvider;

  /**
   * Interceptor created from the AsDns provider. The default client builder, the subscriptions
   * update repository and SearchManager receive both this interceptor and AsDns.
   */
  public Provider<Interceptor> provideDnsBypassInterceptorProvider;

  public Provider<FeedbackEmailComposer> provideEmailComposerProvider;

  public Provider<BusProvider> provideEventBusProvider;

  public Provider<EventKeeper> provideEventKeeperProvider;

  public Provider<FeatureFlagsDefaultValueStorage> provideFeatureFlagsDefaultValueStorageProvider;

  public Provider<FeatureFlagsOverriddenValueStorage> provideFeatureFlagsOverriddenValueStorageProvider;

  public Provider<FeatureFlagsRepository> provideFeatureFlagsRepositoryProvider;

  public Provider<FiltersStatsPersistentData> provideFiltersPersistentDataProvider;

  public Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  public Provider<FirebaseInstanceIdInterface> provideFirebaseInstanceIdProvider;

  public Provider<FlightStatsService> provideFlightStatsServiceProvider;

  public Provider<FusedLocationProviderApi> provideFusedLocationProvider;

  public Provider<GateScriptsRepository> provideGateScriptsRepositoryProvider;

  public Provider<GtmManager> provideGtmManagerProvider;

  public Provider<HistoryService> provideHistoryServiceProvider;

  public Provider<KiwiService> provideKiwiServiceProvider;

  /**
   * Interceptor built from DevSettings. It reaches the default client builder, the autofill and
   * buy services, and SearchManager.
   */
  public Provider<Interceptor> provideLoggingInterceptorProvider;

  public Provider<MemoryLeaksTracker> provideMemoryLeaksTrackerProvider;

  public Provider<MinPricesService> provideMinPricesServiceProvider;

  public Provider<MobileInfoApi.Service> provideMobileInfoServiceProvider;

  public Provider<MobileIntelligenceRepository> provideMobileIntelligenceRepositoryProvider;

  public Provider<MobileIntelligenceApi.Service> provideMobileIntelligenceServiceProvider;

  public Provider<MobileTrackingService> provideMobileTrackingServiceProvider;

  public Provider<MrButler> provideMrButlerProvider;

  public Provider<NavigatorHolder> provideNavigatorHolderProvider;

  public Provider<NotificationsService> provideNotificationServiceProvider;

  /**
   * Error interceptor fed by app statistics, mobile intelligence statistics and device data. It is
   * placed in the default client builder and in the buy service.
   */
  public Provider<Interceptor> provideOkHttpErrorInterceptorProvider;

  /**
   * A second error interceptor, fed only by app statistics and device data. Its one reader is the
   * assisted booking service.
   */
  public Provider<Interceptor> provideOkhttpAssistedErrorInterceptorProvider;

  public Provider<PermissionsActivityDelegate> providePermissionsDelegateProvider;

  public Provider<PlacesService> providePlacesServiceProvider;

  public Provider<PlanesService> providePlanesServiceProvider;

  public Provider<PriceMapService> providePriceMapServiceProvider;

  public Provider<ProfileRepository> provideProfileRepositoryProvider;

  public Provider<ProfileService> provideProfileServiceProvider;

  public Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  public Provider<ReferringScreenRepositoryInterface> provideReferringScreenRepositoryProvider;

  public Provider<RegionProvider> provideRegionProvider;

  public Provider<RegulaService> provideRegulaServiceProvider;

  public Provider<AsRemoteConfigRepository> provideRemoteConfigRepositoryProvider;

  public Provider<ResultsStatsPersistentData> provideResultsPersistentDataProvider;

  public Provider<RxSchedulers> provideRxSchedulersProvider;

  public Provider<BaseSchedulerProvider> provideSchedulerProvider;

  public Provider<SearchInfo> provideSearchInfoProvider;

  public Provider<PlaneImageCacher> provideSearchingImageCacherProvider;

  public Provider<SharedPreferences> provideSharedPreferencesProvider;

  public Provider<ShortUrlService> provideShortUrlApiServiceProvider;

  public Provider<SocialNetworksLocator> provideSocialNetworksLocatorProvider;

  public Provider<LegacyStatistics> provideStatisticsProvider;

  public Provider<StatsPrefsRepository> provideStatsPrefsRepositoryProvider;

  public Provider<SubscriptionsService> provideSubscriptionsServiceProvider;

  public Provider<SubscriptionsUpdateRepository> provideSubscriptionsUpdateRepositoryProvider;

  /**
   * Both TicketTargetingService fields have the same type and are built from the default client by
   * different module methods. AdvertTicketRepository receives this one first and the tracking one
   * second, so swapping them changes which service it uses for which job.
   */
  public Provider<TicketTargetingService> provideTicketAdServiceProvider;

  public Provider<TicketTargetingService> provideTicketTrackingServiceProvider;

  /**
   * Module-provided unauthorized interceptor, typed as Interceptor and used by the auth client
   * builder. The separate unauthorizedInterceptorProvider, made by
   * UnauthorizedInterceptor_Factory, is the one SearchManager receives.
   */
  public Provider<Interceptor> provideUnauthorizedInterceptorProvider;

  public Provider<UnitSystemFormatter> provideUnitSystemFormatterProvider;

  public Provider<UrlShortener> provideUrlShortenerProvider;

  public Provider<UserIdentificationPrefs> provideUserIdentificationPrefsProvider;

  public Provider<WorkManager> provideWorkManagerProvider;

  public Provider<RegionalSettingsPresenter> regionalSettingsPresenterProvider;

  public Provider<RegionalSettingsViewDelegate> regionalSettingsViewDelegateProvider;

  public Provider<RemoteConfigJourneysInteractor> remoteConfigJourneysInteractorProvider;

  public Provider<RemoteConfigJourneysRepository> remoteConfigJourneysRepositoryProvider;

  public Provider<RemoteConfig> remoteConfigProvider;

  public Provider<SearchDataRepository> searchDataRepositoryProvider;

  public Provider<SearchFormValidatorState> searchFormValidatorStateProvider;

  public Provider<SearchManager> searchManagerProvider;

  public Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public Provider<SearchParamsStorage> searchParamsStorageProvider;

  public Provider<SearchResultsHandler> searchResultsHandlerProvider;

  public Provider<SearchStatisticsInteractor> searchStatisticsInteractorProvider;

  public Provider<SearchStatistics> searchStatisticsProvider;

  public Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

  public Provider<SettingsInteractor> settingsInteractorProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<SmartCardsRepository> smartCardsRepositoryProvider;

  public Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  public Provider<SubscriptionsDBHandler> subscriptionDatabaseProvider;

  public Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  /**
   * Helper for the subscriptions database module. Its only reader here is
   * FlexibleSubscriptionsDao.
   */
  public Provider<OrmLiteSqliteOpenHelper> subscriptionsDatabaseHelperProvider;

  public Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider;

  public Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  public Provider<TicketBadgeMarker> ticketBadgeMarkerProvider;

  /**
   * Second helper passed to the places models repository next to the main database helper.
   */
  public Provider<OrmLiteSqliteOpenHelper> tmpDatabaseHelperProvider;

  /**
   * Constructor-injected UnauthorizedInterceptor without DoubleCheck, so each get() creates a new
   * one from ProfileStorage. It is separate from the module-provided interceptor used by the auth
   * client builder.
   */
  public Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  public Provider<VisaRulesDao> visaRulesDaoProvider;

  public Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

  /**
   * The builder's own instances are kept in final fields so provision methods and members
   * injection can return them without going through a Provider.
   */
  public final Application application;

  public final AppsFlyer appsFlyer;

  public final Snowplow snowplow;

  public final AppBuildInfo buildInfo;

  /**
   * Kept so assets(), resources() and notificationManager() can call the module's static factory
   * methods on every request instead of caching a result.
   */
  public final AppModule appModule;

  public final HostsConfig hostsConfig;

  public final AmplitudeClient amplitudeClient;

  public final RemoteConfig remoteConfig;

  /**
   * Read only when MainActivity is injected; no Provider wraps it.
   */
  public final MainTabsProvider tabsProvider;

  /**
   * Receives every module and required instance from Builder.build(). RemoteConfigModule is always
   * a fresh instance there, while the other modules come from the builder or its defaults.
   */
  private DaggerAppComponent(AppModule appModuleParam, CyvatixSdkModule cyvatixSdkModuleParam,
      DatabaseModule databaseModuleParam, SubscriptionsDatabaseModule subscriptionsDatabaseModuleParam,
      NetworkModule networkModuleParam, PlacesQueryModule placesQueryModuleParam,
      RemoteConfigModule remoteConfigModuleParam, StatisticsModule statisticsModuleParam,
      SubscriptionsModule subscriptionsModuleParam, AmplitudeClient amplitudeClientParam, Application applicationParam,
      AppsFlyer appsFlyerParam, Snowplow snowplowParam,
      AppBuildInfo buildInfoParam, RemoteConfig remoteConfigParam, HostsConfig hostsConfigParam,
      MainTabsProvider tabsProviderParam) {
    // The final fields are set before wiring. Provision methods and MainActivity injection read
    // them only after construction has finished.
    this.application = applicationParam;
    this.appsFlyer = appsFlyerParam;
    this.snowplow = snowplowParam;
    this.buildInfo = buildInfoParam;
    this.appModule = appModuleParam;
    this.hostsConfig = hostsConfigParam;
    this.amplitudeClient = amplitudeClientParam;
    this.remoteConfig = remoteConfigParam;
    this.tabsProvider = tabsProviderParam;
    // Assigns the first group of providers. Every factory created there captures the Provider
    // fields that exist at that moment.
    initialize(appModuleParam, cyvatixSdkModuleParam, databaseModuleParam, subscriptionsDatabaseModuleParam,
        networkModuleParam, placesQueryModuleParam, remoteConfigModuleParam, statisticsModuleParam,
        subscriptionsModuleParam, amplitudeClientParam, applicationParam, appsFlyerParam, snowplowParam,
        buildInfoParam, remoteConfigParam, hostsConfigParam, tabsProviderParam);
    // Must run after initialize, because its factories read fields that initialize assigns, such
    // as applicationProvider, the default client and searchDataRepositoryProvider. If the order
    // were reversed, those factories would capture null and fail on their first get().
    initialize2(appModuleParam, cyvatixSdkModuleParam, databaseModuleParam, subscriptionsDatabaseModuleParam,
        networkModuleParam, placesQueryModuleParam, remoteConfigModuleParam, statisticsModuleParam,
        subscriptionsModuleParam, amplitudeClientParam, applicationParam, appsFlyerParam, snowplowParam,
        buildInfoParam, remoteConfigParam, hostsConfigParam, tabsProviderParam);
  }

  /**
   * Entry point for building the component. The returned builder enforces the required instances
   * in build().
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Assigns the providers in dependency order. Each create call reads the current value of the
   * fields it is given, so a field must be assigned before any line that passes it. Moving a line
   * above its inputs would hand a factory null.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final AppModule appModuleParam, final CyvatixSdkModule cyvatixSdkModuleParam,
      final DatabaseModule databaseModuleParam, final SubscriptionsDatabaseModule subscriptionsDatabaseModuleParam,
      final NetworkModule networkModuleParam, final PlacesQueryModule placesQueryModuleParam,
      final RemoteConfigModule remoteConfigModuleParam, final StatisticsModule statisticsModuleParam,
      final SubscriptionsModule subscriptionsModuleParam, final AmplitudeClient amplitudeClientParam,
      final Application applicationParam, final AppsFlyer appsFlyerParam, final Snowplow snowplowParam,
      final AppBuildInfo buildInfoParam, final RemoteConfig remoteConfigParam, final HostsConfig hostsConfigParam,
      final MainTabsProvider tabsProviderParam) {

    // InstanceFactory returns the given object on each get(), which lets builder-supplied
    // instances feed factories the same way as created dependencies.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.buildInfoProvider = InstanceFactory.create(buildInfoParam);
    // DoubleCheck.provider makes the first get() call the factory under a lock and cache the
    // result. Every later get(), from any consumer, returns the cached RegionProvider.
    this.provideRegionProvider = DoubleCheck.provider(AppModule_ProvideRegionProviderFactory.create(appModuleParam, applicationProvider));
    this.provideUserIdentificationPrefsProvider = DoubleCheck.provider(AppModule_ProvideUserIdentificationPrefsFactory.create(appModuleParam, applicationProvider));
    // Reads the region and user identification providers assigned just above. The header builder
    // it produces is shared by the header interceptor, DeviceDataProvider, the subscriptions
    // update repository and the advertisement holder.
    this.provideClientDeviceInfoHeaderBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory.create(networkModuleParam, applicationProvider, buildInfoProvider, provideRegionProvider, provideUserIdentificationPrefsProvider));
    this.provideEventBusProvider = DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(appModuleParam));
    this.provideAppPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(appModuleParam, applicationProvider));
    // Currencies repository depends on AppPreferences, assigned on the line above. It is later
    // shared by the mobile intelligence repository, the discover notification interactor and the
    // persistent cache invalidator.
    this.currenciesRepositoryProvider = DoubleCheck.provider(CurrenciesRepository_Factory.create(applicationProvider, provideAppPreferencesProvider));
    this.provideDevSettingsProvider = DoubleCheck.provider(AppModule_ProvideDevSettingsFactory.create(appModuleParam, applicationProvider));
    this.provideSearchingImageCacherProvider = DoubleCheck.provider(AppModule_ProvideSearchingImageCacherFactory.create(appModuleParam, applicationProvider));
    this.provideCyvatixSDKProvider = DoubleCheck.provider(CyvatixSdkModule_ProvideCyvatixSDKFactory.create(cyvatixSdkModuleParam));
    this.provideFusedLocationProvider = DoubleCheck.provider(PlacesQueryModule_ProvideFusedLocationProviderFactory.create(placesQueryModuleParam));
    // The main database helper, cached so that one helper is shared by CyvatixDbManager and the
    // other consumers. CyvatixDbManager on the next line wraps the same helper provider.
    this.cyvatixDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_CyvatixDatabaseHelperFactory.create(databaseModuleParam, applicationProvider));
    this.cyvatixDbManagerProvider = DoubleCheck.provider(CyvatixDbManager_Factory.create(cyvatixDatabaseHelperProvider));
    // Left unscoped, so each factory that asks for device data gets a new DeviceDataProvider built
    // from the application and the shared header builder.
    this.deviceDataProvider = DeviceDataProvider_Factory.create(applicationProvider, provideClientDeviceInfoHeaderBuilderProvider);
    // SharedPreferences is built with access to AppPreferences, so AppPreferences must be assigned
    // first. Many later providers read this one, including ProfileStorage, currency rates and
    // Firebase storage.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, applicationProvider, provideAppPreferencesProvider));
    this.currencyRatesRepositoryProvider = DoubleCheck.provider(CurrencyRatesRepository_Factory.create(deviceDataProvider, provideSharedPreferencesProvider));
    // Subscription database handler combining the database manager, AppPreferences and currency
    // rates. Its three inputs must already be assigned above this line.
    this.subscriptionDatabaseProvider = DoubleCheck.provider(DatabaseModule_SubscriptionDatabaseFactory.create(databaseModuleParam, cyvatixDbManagerProvider, provideAppPreferencesProvider, currencyRatesRepositoryProvider));
    this.provideClientDeviceInfoHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory.create(networkModuleParam, provideClientDeviceInfoHeaderBuilderProvider));
    // AppsFlyer is wrapped here, immediately before the header interceptor and tracker that read
    // it.
    this.appsFlyerProvider = InstanceFactory.create(appsFlyerParam);
    this.appsflyerHeaderInterceptorProvider = DoubleCheck.provider(AppsflyerHeaderInterceptor_Factory.create(applicationProvider, appsFlyerProvider));
    this.amplitudeClientProvider = InstanceFactory.create(amplitudeClientParam);
    // The Amplitude tracker wraps the builder's AmplitudeClient. It is cached, so every statistics
    // class that asks for it shares one tracker.
    this.provideAmplitudeTrackerProvider = DoubleCheck.provider(StatisticsModule_ProvideAmplitudeTrackerFactory.create(statisticsModuleParam, amplitudeClientProvider));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(StatisticsModule_ProvideFirebaseAnalyticsFactory.create(statisticsModuleParam, applicationProvider));
    this.firebaseTrackerProvider = DoubleCheck.provider(FirebaseTracker_Factory.create(provideFirebaseAnalyticsProvider));
    this.appsFlyerTrackerProvider = DoubleCheck.provider(AppsFlyerTracker_Factory.create(appsFlyerProvider));
    this.provideReferringScreenRepositoryProvider = DoubleCheck.provider(StatisticsModule_ProvideReferringScreenRepositoryFactory.create(statisticsModuleParam));
    // App statistics fans out to the Amplitude, Firebase and AppsFlyer trackers plus the referring
    // screen repository and device data. All five must be assigned above, which is why the
    // trackers come first.
    this.provideAsAppStatisticsProvider = DoubleCheck.provider(StatisticsModule_ProvideAsAppStatisticsFactory.create(statisticsModuleParam, provideAmplitudeTrackerProvider, firebaseTrackerProvider, appsFlyerTrackerProvider, provideReferringScreenRepositoryProvider, deviceDataProvider));
    // Unscoped, so the error interceptor factory on the next line gets its own instance from the
    // Amplitude tracker and referring screen repository.
    this.mobileIntelligenceStatisticsProvider = MobileIntelligenceStatistics_Factory.create(provideAmplitudeTrackerProvider, provideReferringScreenRepositoryProvider);
    this.provideOkHttpErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpErrorInterceptorFactory.create(networkModuleParam, provideAsAppStatisticsProvider, mobileIntelligenceStatisticsProvider, deviceDataProvider));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam, provideDevSettingsProvider));
    // The builder's RemoteConfig is wrapped here and immediately used to build the cached remote
    // config repository. AsDns and several later consumers read that repository.
    this.remoteConfigProvider = InstanceFactory.create(remoteConfigParam);
    this.provideRemoteConfigRepositoryProvider = DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigRepositoryFactory.create(remoteConfigModuleParam, remoteConfigProvider));
    // AsDns reads remote config, the Firebase tracker and user identification prefs. It is shared
    // by the DNS bypass interceptor, the default client builder, the subscriptions update
    // repository and SearchManager.
    this.provideAsDnsProvider = DoubleCheck.provider(NetworkModule_ProvideAsDnsFactory.create(networkModuleParam, provideRemoteConfigRepositoryProvider, firebaseTrackerProvider, provideUserIdentificationPrefsProvider));
    this.provideDnsBypassInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideDnsBypassInterceptorFactory.create(networkModuleParam, provideAsDnsProvider));
    // The default client builder receives build info, the client device info header, AppsFlyer
    // header, error, logging and DNS bypass interceptors, and AsDns. Each of these must be
    // assigned above. Because this provider is unscoped, each consumer triggers a new call to the
    // module method.
    this.provideDefaultOkHttpClientBuilderProvider = NetworkModule_ProvideDefaultOkHttpClientBuilderFactory.create(networkModuleParam, buildInfoProvider, provideClientDeviceInfoHeaderInterceptorProvider, appsflyerHeaderInterceptorProvider, provideOkHttpErrorInterceptorProvider, provideLoggingInterceptorProvider, provideDnsBypassInterceptorProvider, provideAsDnsProvider);
    // ProfileStorage is built from the shared SharedPreferences. Both unauthorized interceptors
    // and the JWT header interceptor depend on it, so it is assigned before them.
    this.provideAuthStorageProvider = DoubleCheck.provider(AppModule_ProvideAuthStorageFactory.create(appModuleParam, provideSharedPreferencesProvider));
    this.jwtHeaderInterceptorProvider = DoubleCheck.provider(JwtHeaderInterceptor_Factory.create(provideAuthStorageProvider));
    this.provideUnauthorizedInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideUnauthorizedInterceptorFactory.create(networkModuleParam, provideAuthStorageProvider));
    // The auth builder starts from the unscoped default builder and adds the JWT header
    // interceptor and the module unauthorized interceptor. It is cached, so the auth client and
    // the discover service share one builder.
    this.provideAuthOkHttpClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideAuthOkHttpClientBuilderFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider, jwtHeaderInterceptorProvider, provideUnauthorizedInterceptorProvider));
    // One authenticated client is built on first get() and reused by every service below that
    // receives provideAuthOkHttpClientProvider.
    this.provideAuthOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideAuthOkHttpClientFactory.create(networkModuleParam, provideAuthOkHttpClientBuilderProvider));
    this.provideSubscriptionsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSubscriptionsServiceFactory.create(networkModuleParam, provideAuthOkHttpClientProvider));
    // Regula service gets the application and a default builder, not a finished client.
    this.provideRegulaServiceProvider = DoubleCheck.provider(NetworkModule_ProvideRegulaServiceFactory.create(networkModuleParam, applicationProvider, provideDefaultOkHttpClientBuilderProvider));
    this.tmpDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_TmpDatabaseHelperFactory.create(databaseModuleParam, applicationProvider));
    this.providePlacesServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePlacesServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    // Places models repository reads both the main and the second database helper plus the places
    // service and AppPreferences. PlacesRepository on the next line wraps it, and many later
    // factories depend on PlacesRepository.
    this.placesModelsRepositoryProvider = DoubleCheck.provider(PlacesModelsRepository_Factory.create(cyvatixDatabaseHelperProvider, tmpDatabaseHelperProvider, providePlacesServiceProvider, provideAppPreferencesProvider));
    this.placesRepositoryProvider = DoubleCheck.provider(PlacesRepository_Factory.create(placesModelsRepositoryProvider));
    // Search parameters storage depends on PlacesRepository and preferences. The hotels
    // preferences observer on the next line reads it.
    this.searchParamsStorageProvider = DoubleCheck.provider(SearchParamsStorage_Factory.create(provideAppPreferencesProvider, placesRepositoryProvider, provideSharedPreferencesProvider));
    this.hotelsPreferencesObserverProvider = DoubleCheck.provider(HotelsPreferencesObserver_Factory.create(provideAppPreferencesProvider, searchParamsStorageProvider));
    // The subscriptions update repository is not given a client or builder. It receives the DNS
    // bypass interceptor, AsDns, device header builder, dev settings and preferences, together
    // with the subscription database and currency rates.
    this.provideSubscriptionsUpdateRepositoryProvider = DoubleCheck.provider(SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory.create(subscriptionsModuleParam, subscriptionDatabaseProvider, applicationProvider, provideClientDeviceInfoHeaderBuilderProvider, currencyRatesRepositoryProvider, provideDnsBypassInterceptorProvider, provideAsDnsProvider, provideDevSettingsProvider, provideSharedPreferencesProvider));
    this.provideFirebaseInstanceIdProvider = DoubleCheck.provider(AppModule_ProvideFirebaseInstanceIdFactory.create(appModuleParam, buildInfoProvider));
    this.provideNotificationServiceProvider = DoubleCheck.provider(NetworkModule_ProvideNotificationServiceFactory.create(networkModuleParam, provideAuthOkHttpClientProvider));
    // SearchInfo comes from a module factory that takes no module instance, so no SearchModule is
    // passed to the constructor. The search params repository and SearchManager share the one
    // cached SearchInfo.
    this.provideSearchInfoProvider = DoubleCheck.provider(SearchModule_ProvideSearchInfoFactory.create());
    this.searchParamsRepositoryProvider = DoubleCheck.provider(SearchParamsRepository_Factory.create(provideSearchInfoProvider));
    this.searchDataRepositoryProvider = DoubleCheck.provider(SearchDataRepository_Factory.create(provideAppPreferencesProvider, searchParamsRepositoryProvider, buildInfoProvider));
    // Subscriptions preferences and subscriptions statistics are unscoped. The repositories that
    // receive them get their own instances when their factories call get().
    this.subscriptionsPreferencesProvider = SubscriptionsPreferences_Factory.create(provideSharedPreferencesProvider);
    this.subscriptionsStatisticsProvider = SubscriptionsStatistics_Factory.create(applicationProvider, provideEventBusProvider, placesRepositoryProvider);
    // The subscriptions database helper and FlexibleSubscriptionsDao live in their own module. The
    // DAO must follow its helper because its factory captures the helper provider.
    this.subscriptionsDatabaseHelperProvider = DoubleCheck.provider(SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory.create(subscriptionsDatabaseModuleParam, applicationProvider));
    this.flexibleSubscriptionsDaoProvider = DoubleCheck.provider(SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory.create(subscriptionsDatabaseModuleParam, subscriptionsDatabaseHelperProvider));
    // The common subscriptions repository takes a dozen inputs spanning preferences, device data,
    // Firebase instance id, notifications, profile storage, search data, the subscription
    // database, subscription preferences, service, statistics and the flexible DAO. All of them
    // are assigned above this line.
    this.provideCommonSubscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory.create(subscriptionsModuleParam, provideAppPreferencesProvider, deviceDataProvider, provideFirebaseInstanceIdProvider, provideNotificationServiceProvider, provideAuthStorageProvider, searchDataRepositoryProvider, subscriptionDatabaseProvider, subscriptionsPreferencesProvider, provideSubscriptionsServiceProvider, subscriptionsStatisticsProvider, flexibleSubscriptionsDaoProvider));
    this.provideEventKeeperProvider = DoubleCheck.provider(StatisticsModule_ProvideEventKeeperFactory.create(statisticsModuleParam));
    // Legacy statistics combine the event keeper, Firebase tracker, user identification prefs and
    // the raw AmplitudeClient rather than the Amplitude tracker.
    this.provideStatisticsProvider = DoubleCheck.provider(StatisticsModule_ProvideStatisticsFactory.create(statisticsModuleParam, provideEventKeeperProvider, firebaseTrackerProvider, provideUserIdentificationPrefsProvider, amplitudeClientProvider));
    this.searchMetricsRepositoryProvider = DoubleCheck.provider(SearchMetricsRepository_Factory.create());
    this.baggageInfoRepositoryProvider = DoubleCheck.provider(BaggageInfoRepository_Factory.create(searchMetricsRepositoryProvider));
    // The advertisement holder comes from a module factory that takes no module instance; it reads
    // the application and the header builder.
    this.provideAdvertisementHolderProvider = DoubleCheck.provider(AdsModule_ProvideAdvertisementHolderFactory.create(applicationProvider, provideClientDeviceInfoHeaderBuilderProvider));
    // The default client is cached, so although its builder provider is unscoped, the builder
    // method runs for it only once, on the first get().
    this.provideDefaultOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultOkHttpClientFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    // Mobile intelligence service on the default client. The smart cards, smart filters, direct
    // flights and mobile intelligence repositories all share it.
    this.provideMobileIntelligenceServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMobileIntelligenceServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.smartCardsRepositoryProvider = DoubleCheck.provider(SmartCardsRepository_Factory.create(provideMobileIntelligenceServiceProvider));
    // The reactive location provider is built from the application through a module factory that
    // takes no module instance.
    this.provideReactiveLocationProvider = DoubleCheck.provider(RXModule_ProvideReactiveLocationProviderFactory.create(applicationProvider));
    this.smartFiltersRepositoryProvider = DoubleCheck.provider(SmartFiltersRepository_Factory.create(provideMobileIntelligenceServiceProvider));
    this.provideClientInfoBuilderProvider = DoubleCheck.provider(MobileIntelligenceModule_ProvideClientInfoBuilderFactory.create(applicationProvider));
    this.firebaseRepositoryProvider = DoubleCheck.provider(FirebaseRepository_Factory.create(provideSharedPreferencesProvider));
    this.subscriptionTasksRepositoryProvider = DoubleCheck.provider(SubscriptionTasksRepository_Factory.create());
    this.provideMinPricesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMinPricesServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.minPricesRepositoryProvider = DoubleCheck.provider(MinPricesRepository_Factory.create(provideMinPricesServiceProvider));
    // Mobile intelligence repository combines the application, the shared service, the client info
    // builder from the line above and the currencies repository.
    this.provideMobileIntelligenceRepositoryProvider = DoubleCheck.provider(MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory.create(applicationProvider, provideMobileIntelligenceServiceProvider, provideClientInfoBuilderProvider, currenciesRepositoryProvider));
    // The autofill service is given only the logging interceptor, not the default client or
    // builder, so it does not receive the header, error or DNS interceptors the default client
    // carries.
    this.provideAutofillServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAutofillServiceFactory.create(networkModuleParam, provideLoggingInterceptorProvider));
    this.provideBestPricesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideBestPricesServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // Host configuration is wrapped here, just before the buy service, its first reader, and later
    // passed to SearchManager.
    this.hostsConfigProvider = InstanceFactory.create(hostsConfigParam);
    this.devSettingsHostInterceptorProvider = DoubleCheck.provider(DevSettingsHostInterceptor_Factory.create(provideDevSettingsProvider));
    // The buy service is assembled from host configuration and individual interceptors: logging,
    // error, AppsFlyer header, JWT header and dev settings host. Every one of these is assigned
    // above this line.
    this.provideBuyServiceProvider = DoubleCheck.provider(NetworkModule_ProvideBuyServiceFactory.create(networkModuleParam, hostsConfigProvider, provideLoggingInterceptorProvider, provideOkHttpErrorInterceptorProvider, appsflyerHeaderInterceptorProvider, jwtHeaderInterceptorProvider, devSettingsHostInterceptorProvider));
    this.provideMobileInfoServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMobileInfoServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideFlightStatsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideFlightStatsServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // The price map and short URL services are built from a default builder rather than the shared
    // default client.
    this.providePriceMapServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePriceMapServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    this.provideShortUrlApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideShortUrlApiServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    // The URL shortener wraps the short URL service assigned on the line above.
    this.provideUrlShortenerProvider = DoubleCheck.provider(NetworkModule_ProvideUrlShortenerFactory.create(networkModuleParam, provideShortUrlApiServiceProvider));
    this.provideAdSettingsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAdSettingsApiFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideHistoryServiceProvider = DoubleCheck.provider(NetworkModule_ProvideHistoryServiceFactory.create(networkModuleParam, provideAuthOkHttpClientProvider));
    // The auth service uses the default builder, not the authenticated client, so its requests do
    // not pass through the JWT or unauthorized interceptors that the auth builder adds.
    this.provideAuthServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAuthServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    this.provideProfileServiceProvider = DoubleCheck.provider(NetworkModule_ProvideProfileServiceFactory.create(networkModuleParam, provideAuthOkHttpClientProvider));
    // The discover service is built from the auth builder rather than the auth client. Journeys,
    // continents, journey categories, feedback and discover notifications read this service.
    this.provideDiscoverServiceProvider = DoubleCheck.provider(NetworkModule_ProvideDiscoverServiceFactory.create(networkModuleParam, provideAuthOkHttpClientBuilderProvider));
    // The assisted booking error interceptor is created next to the one service that uses it,
    // which also receives a default builder.
    this.provideOkhttpAssistedErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory.create(networkModuleParam, provideAsAppStatisticsProvider, deviceDataProvider));
    this.provideAssistedBookingServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAssistedBookingServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider, provideOkhttpAssistedErrorInterceptorProvider));
    // These two services are built from the shared default client.
    this.provideAeroflotServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAeroflotServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideKiwiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideKiwiServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideDiscoverMinPricesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideDiscoverMinPricesServiceFactory.create(networkModuleParam, provideAuthOkHttpClientProvider));
    this.provideMobileTrackingServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMobileTrackingServiceFactory.create(networkModuleParam, provideAuthOkHttpClientProvider));
    this.provideAfterBuyServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAfterBuyServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideBookingsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideBookingsServiceFactory.create(networkModuleParam, provideAuthOkHttpClientProvider));
    // Location search repository reuses the places service created earlier for the places models
    // repository.
    this.locationSearchRepositoryProvider = DoubleCheck.provider(LocationSearchRepository_Factory.create(providePlacesServiceProvider));
  }

  /**
   * Second half of the wiring. It reads providers that initialize has assigned, such as
   * applicationProvider, the default client, the buy service and the search data repository, so it
   * must run after initialize.
   */
  @SuppressWarnings("unchecked")
  public final void initialize2(final AppModule appModuleParam, final CyvatixSdkModule cyvatixSdkModuleParam,
      final DatabaseModule databaseModuleParam, final SubscriptionsDatabaseModule subscriptionsDatabaseModuleParam,
      final NetworkModule networkModuleParam, final PlacesQueryModule placesQueryModuleParam,
      final RemoteConfigModule remoteConfigModuleParam, final StatisticsModule statisticsModuleParam,
      final SubscriptionsModule subscriptionsModuleParam, final AmplitudeClient amplitudeClientParam,
      final Application applicationParam, final AppsFlyer appsFlyerParam, final Snowplow snowplowParam,
      final AppBuildInfo buildInfoParam, final RemoteConfig remoteConfigParam, final HostsConfig hostsConfigParam,
      final MainTabsProvider tabsProviderParam) {

    this.providePlanesServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePlanesServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // Aircraft storage is unscoped, but the planes repository on the next line is cached, so in
    // practice that repository's factory asks for storage when the repository is first built.
    this.aircraftStorageProvider = AircraftStorage_Factory.create(applicationProvider);
    this.planesRepositoryProvider = DoubleCheck.provider(PlanesRepository_Factory.create(providePlanesServiceProvider, aircraftStorageProvider));
    this.provideTicketAdServiceProvider = DoubleCheck.provider(NetworkModule_ProvideTicketAdServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideTicketTrackingServiceProvider = DoubleCheck.provider(NetworkModule_ProvideTicketTrackingServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // The advert ticket repository pulls in the application, preferences, database manager, buy
    // service, device data, search data, search params and both ticket targeting services. The
    // common ads repository, search statistics and SearchManager depend on it.
    this.advertTicketRepositoryProvider = DoubleCheck.provider(AdvertTicketRepository_Factory.create(applicationProvider, provideAppPreferencesProvider, cyvatixDbManagerProvider, provideBuyServiceProvider, deviceDataProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, provideTicketAdServiceProvider, provideTicketTrackingServiceProvider));
    // Common ads repository combines the advertisement holder, the advert ticket repository and
    // the ad settings API.
    this.commonAdsRepositoryProvider = DoubleCheck.provider(CommonAdsRepository_Factory.create(provideAdvertisementHolderProvider, advertTicketRepositoryProvider, applicationProvider, provideAppPreferencesProvider, provideAdSettingsApiProvider));
    this.provideRxSchedulersProvider = DoubleCheck.provider(AppModule_ProvideRxSchedulersFactory.create(appModuleParam));
    // The AppsFlyer repository needs the RxSchedulers assigned on the line above.
    this.appsflyerRepositoryProvider = DoubleCheck.provider(AppsflyerRepository_Factory.create(appsFlyerProvider, provideRxSchedulersProvider));
    this.provideStatsPrefsRepositoryProvider = DoubleCheck.provider(StatisticsModule_ProvideStatsPrefsRepositoryFactory.create(statisticsModuleParam, provideSharedPreferencesProvider));
    // BaseSchedulerProvider comes from a different module factory than RxSchedulers and is a
    // separate cached object.
    this.provideSchedulerProvider = DoubleCheck.provider(RXModule_ProvideSchedulerProviderFactory.create());
    // The auth repository wraps the auth service, which uses the default builder.
    this.provideAuthRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAuthRepositoryFactory.create(appModuleParam, provideAuthServiceProvider));
    this.discoverDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_DiscoverDatabaseHelperFactory.create(databaseModuleParam, applicationProvider));
    // Every discover DAO captures discoverDatabaseHelperProvider, so the helper must be assigned
    // first. The journeys repository combines the journey DAO with the discover service and device
    // data.
    this.journeyDaoProvider = DoubleCheck.provider(DatabaseModule_JourneyDaoFactory.create(databaseModuleParam, discoverDatabaseHelperProvider));
    this.journeyDirectionDaoProvider = DoubleCheck.provider(DatabaseModule_JourneyDirectionDaoFactory.create(databaseModuleParam, discoverDatabaseHelperProvider));
    this.journeyDirectionVariantDaoProvider = DoubleCheck.provider(DatabaseModule_JourneyDirectionVariantDaoFactory.create(databaseModuleParam, discoverDatabaseHelperProvider));
    this.journeysRepositoryProvider = DoubleCheck.provider(JourneysRepository_Factory.create(journeyDaoProvider, provideDiscoverServiceProvider, deviceDataProvider));
    this.visaRulesDaoProvider = DoubleCheck.provider(DatabaseModule_VisaRulesDaoFactory.create(databaseModuleParam, discoverDatabaseHelperProvider));
    this.continentsDaoProvider = DoubleCheck.provider(DatabaseModule_ContinentsDaoFactory.create(databaseModuleParam, discoverDatabaseHelperProvider));
    this.preferredCategoriesDaoProvider = DoubleCheck.provider(DatabaseModule_PreferredCategoriesDaoFactory.create(databaseModuleParam, discoverDatabaseHelperProvider));
    // BookingDao uses the main database helper rather than the discover helper.
    this.bookingDaoProvider = DoubleCheck.provider(DatabaseModule_BookingDaoFactory.create(databaseModuleParam, cyvatixDatabaseHelperProvider));
    // Assets are unscoped, so each get() calls the module method again. assets() at the bottom
    // calls the same module code directly.
    this.provideAssetsProvider = AppModule_ProvideAssetsFactory.create(appModuleParam, applicationProvider);
    // Airlines and partners info repositories read the same inputs, the database manager, assets,
    // SharedPreferences and the mobile info service, in different parameter orders.
    this.airlinesInfoRepositoryProvider = DoubleCheck.provider(AirlinesInfoRepository_Factory.create(cyvatixDbManagerProvider, provideAssetsProvider, provideSharedPreferencesProvider, provideMobileInfoServiceProvider));
    this.partnersInfoRepositoryProvider = DoubleCheck.provider(PartnersInfoRepository_Factory.create(provideSharedPreferencesProvider, provideMobileInfoServiceProvider, provideAssetsProvider, cyvatixDbManagerProvider));
    this.abTestsStatisticsProvider = AbTestsStatistics_Factory.create(provideAmplitudeTrackerProvider);
    // A/B tests repository reads the remote config repository created in initialize and the
    // unscoped statistics assigned just above.
    this.provideAbTestsRepositoryProvider = DoubleCheck.provider(RemoteConfigModule_ProvideAbTestsRepositoryFactory.create(remoteConfigModuleParam, provideRemoteConfigRepositoryProvider, abTestsStatisticsProvider));
    this.provideContentResolverProvider = DoubleCheck.provider(AppModule_ProvideContentResolverFactory.create(appModuleParam, applicationProvider));
    this.provideGtmManagerProvider = DoubleCheck.provider(StatisticsModule_ProvideGtmManagerFactory.create(statisticsModuleParam, applicationProvider, provideAppPreferencesProvider, buildInfoProvider));
    // These three persistent data holders take only the statistics module and are each cached as
    // single objects.
    this.provideResultsPersistentDataProvider = DoubleCheck.provider(StatisticsModule_ProvideResultsPersistentDataFactory.create(statisticsModuleParam));
    this.provideFiltersPersistentDataProvider = DoubleCheck.provider(StatisticsModule_ProvideFiltersPersistentDataFactory.create(statisticsModuleParam));
    this.provideBrowserStatisticsPersistentDataProvider = DoubleCheck.provider(StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory.create(statisticsModuleParam));
    this.provideAppCrashHandlerProvider = DoubleCheck.provider(AppModule_ProvideAppCrashHandlerFactory.create(appModuleParam, provideSharedPreferencesProvider));
    this.hotelsSearchHelperProvider = DoubleCheck.provider(HotelsSearchHelper_Factory.create());
    this.provideAppRouterProvider = DoubleCheck.provider(AppModule_ProvideAppRouterFactory.create(appModuleParam));
    // The email intent wrapper combines device data, build info, ProfileStorage and user
    // identification prefs. The feedback email composer on the next line wraps it.
    this.emailIntentWrapperProvider = DoubleCheck.provider(EmailIntentWrapper_Factory.create(deviceDataProvider, buildInfoProvider, provideAuthStorageProvider, provideUserIdentificationPrefsProvider));
    this.provideEmailComposerProvider = DoubleCheck.provider(AppModule_ProvideEmailComposerFactory.create(appModuleParam, emailIntentWrapperProvider));
    this.provideNavigatorHolderProvider = DoubleCheck.provider(AppModule_ProvideNavigatorHolderFactory.create(appModuleParam));
    this.provideMemoryLeaksTrackerProvider = DoubleCheck.provider(AppModule_ProvideMemoryLeaksTrackerFactory.create(appModuleParam));
    // The permissions delegate must be assigned before the object on the next line, whose factory
    // captures this provider.
    this.providePermissionsDelegateProvider = DoubleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(appModuleParam));
    this.provideMrButlerProvider = DoubleCheck.provider(AppModule_ProvideMrButlerFactory.create(appModuleParam, providePermissionsDelegateProvider));
    this.provideFeatureFlagsOverriddenValueStorageProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory.create(appModuleParam, applicationProvider));
    this.provideFeatureFlagsDefaultValueStorageProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsDefaultValueStorageFactory.create(appModuleParam, applicationProvider));
    // The feature flags repository combines the overridden and default value storages created on
    // the two lines above.
    this.provideFeatureFlagsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsRepositoryFactory.create(appModuleParam, provideFeatureFlagsOverriddenValueStorageProvider, provideFeatureFlagsDefaultValueStorageProvider));
    // The locale repository is shared by the boomerang promo repository, settings, profile and
    // anywhere-search code.
    this.localeRepositoryProvider = DoubleCheck.provider(LocaleRepository_Factory.create(applicationProvider, provideAppPreferencesProvider, provideRegionProvider));
    this.journeyCategoriesRepositoryProvider = DoubleCheck.provider(JourneyCategoriesRepository_Factory.create(provideDiscoverServiceProvider, preferredCategoriesDaoProvider));
    this.filterPresetsRepositoryProvider = DoubleCheck.provider(FilterPresetsRepository_Factory.create());
    // Boomerang promo repository reads the profile service, preferences, remote config and the
    // locale repository from the line above.
    this.provideBoomerangPromoRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBoomerangPromoRepositoryFactory.create(appModuleParam, provideProfileServiceProvider, provideAppPreferencesProvider, provideRemoteConfigRepositoryProvider, localeRepositoryProvider));
    // FiltersDatabaseModel is unscoped; the cached filters repository on the next line receives it
    // along with filter presets and baggage info.
    this.filtersDatabaseModelProvider = FiltersDatabaseModel_Factory.create(cyvatixDatabaseHelperProvider);
    this.filtersRepositoryProvider = DoubleCheck.provider(FiltersRepository_Factory.create(filtersDatabaseModelProvider, filterPresetsRepositoryProvider, baggageInfoRepositoryProvider));
    this.priceCalendarRepositoryProvider = DoubleCheck.provider(PriceCalendarRepository_Factory.create(provideMinPricesServiceProvider));
    // The price calendar loader wraps the cached price calendar repository, which uses the min
    // prices service.
    this.priceCalendarLoaderProvider = DoubleCheck.provider(PriceCalendarLoader_Factory.create(priceCalendarRepositoryProvider));
    this.directFlightsRepositoryProvider = DoubleCheck.provider(DirectFlightsRepository_Factory.create(searchParamsRepositoryProvider, provideMobileIntelligenceServiceProvider));
    this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepository_Factory.create(provideHistoryServiceProvider, provideAuthStorageProvider, cyvatixDbManagerProvider));
    // Constructor-injected unauthorized interceptor, left unscoped; its only reader here is
    // SearchManager.
    this.unauthorizedInterceptorProvider = UnauthorizedInterceptor_Factory.create(provideAuthStorageProvider);
    this.searchStatisticsProvider = SearchStatistics_Factory.create(applicationProvider, deviceDataProvider, provideAmplitudeTrackerProvider, firebaseTrackerProvider);
    // The search statistics interactor is unscoped and takes many inputs, including the unscoped
    // search statistics from the line above, the advert ticket repository and the planes
    // repository.
    this.searchStatisticsInteractorProvider = SearchStatisticsInteractor_Factory.create(subscriptionDatabaseProvider, provideSharedPreferencesProvider, searchStatisticsProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, deviceDataProvider, provideResultsPersistentDataProvider, provideStatsPrefsRepositoryProvider, advertTicketRepositoryProvider, provideAdvertisementHolderProvider, planesRepositoryProvider);
    this.searchResultsHandlerProvider = DoubleCheck.provider(SearchResultsHandler_Factory.create(buildInfoProvider, applicationProvider, provideAppPreferencesProvider, provideAsAppStatisticsProvider, searchDataRepositoryProvider));
    // The proposal price comparator and overnight stopover checker factories are created inline
    // and stored in no field, so only this marker receives them. The marker itself is unscoped.
    this.ticketBadgeMarkerProvider = TicketBadgeMarker_Factory.create(ProposalPriceComparator_Factory.create(), provideRemoteConfigRepositoryProvider, OvernightStopoverChecker_Factory.create(), provideFeatureFlagsRepositoryProvider, buildInfoProvider);
    // SearchManager takes the widest set of inputs in this class, including repositories,
    // interceptors, AsDns, statistics, routing and scheduling providers. Every field it receives
    // must be assigned above, which is why it sits after the filters, price calendar, advert,
    // history, statistics and ticket badge providers.
    this.searchManagerProvider = DoubleCheck.provider(SearchManager_Factory.create(provideCyvatixSDKProvider, provideSharedPreferencesProvider, provideDevSettingsProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, filtersRepositoryProvider, searchParamsStorageProvider, priceCalendarLoaderProvider, advertTicketRepositoryProvider, smartFiltersRepositoryProvider, provideSubscriptionsUpdateRepositoryProvider, commonAdsRepositoryProvider, directFlightsRepositoryProvider, historyRepositoryProvider, jwtHeaderInterceptorProvider, unauthorizedInterceptorProvider, appsflyerHeaderInterceptorProvider, provideLoggingInterceptorProvider, provideAsDnsProvider, provideDnsBypassInterceptorProvider, provideStatsPrefsRepositoryProvider, provideMobileIntelligenceRepositoryProvider, currencyRatesRepositoryProvider, applicationProvider, provideEventBusProvider, provideSearchInfoProvider, searchParamsRepositoryProvider, searchStatisticsInteractorProvider, provideGtmManagerProvider, searchResultsHandlerProvider, smartCardsRepositoryProvider, provideAppRouterProvider, ticketBadgeMarkerProvider, planesRepositoryProvider, buildInfoProvider, hostsConfigProvider, provideRxSchedulersProvider));
    this.navigationStatisticsInteractorProvider = DoubleCheck.provider(NavigationStatisticsInteractor_Factory.create(provideAsAppStatisticsProvider));
    // The settings repository is unscoped, so the persistent cache invalidator and settings
    // interactor factories each get their own instance.
    this.settingsRepositoryProvider = SettingsRepository_Factory.create(provideAppPreferencesProvider, localeRepositoryProvider);
    // The profile repository feeds price map filters, which feed BestPricesManager, which feeds
    // the widget settings repository. The order of these four lines follows that chain.
    this.provideProfileRepositoryProvider = DoubleCheck.provider(AppModule_ProvideProfileRepositoryFactory.create(appModuleParam, provideProfileServiceProvider));
    this.priceMapFiltersRepositoryProvider = DoubleCheck.provider(PriceMapFiltersRepository_Factory.create(provideSharedPreferencesProvider, provideProfileRepositoryProvider, provideAuthStorageProvider));
    this.bestPricesManagerProvider = DoubleCheck.provider(BestPricesManager_Factory.create(applicationProvider, priceMapFiltersRepositoryProvider, provideBestPricesServiceProvider, placesRepositoryProvider));
    this.widgetSettingsRepositoryProvider = WidgetSettingsRepository_Factory.create(bestPricesManagerProvider, placesRepositoryProvider);
    // The continents and FAQ repositories are unscoped and read by the unscoped persistent cache
    // invalidator factory on the following line.
    this.continentsRepositoryProvider = ContinentsRepository_Factory.create(provideDiscoverServiceProvider, continentsDaoProvider);
    this.faqRepositoryProvider = FaqRepository_Factory.create(cyvatixDbManagerProvider, provideMobileInfoServiceProvider);
    this.persistentCacheInvalidatorProvider = PersistentCacheInvalidator_Factory.create(applicationProvider, continentsRepositoryProvider, placesRepositoryProvider, journeyCategoriesRepositoryProvider, currenciesRepositoryProvider, settingsRepositoryProvider, faqRepositoryProvider);
    // The settings interactor combines preferences, dev settings, Firebase storage, settings,
    // places, profile, profile storage, locale, common subscriptions, widget settings and the
    // cache invalidator. Each get() builds a new interactor.
    this.settingsInteractorProvider = SettingsInteractor_Factory.create(provideAppPreferencesProvider, provideDevSettingsProvider, firebaseRepositoryProvider, settingsRepositoryProvider, placesRepositoryProvider, provideProfileRepositoryProvider, provideAuthStorageProvider, localeRepositoryProvider, provideCommonSubscriptionsRepositoryProvider, widgetSettingsRepositoryProvider, persistentCacheInvalidatorProvider);
    this.regionalSettingsPresenterProvider = RegionalSettingsPresenter_Factory.create(provideAppPreferencesProvider, provideAsAppStatisticsProvider, settingsInteractorProvider, provideRegionProvider, provideRemoteConfigRepositoryProvider);
    // The view delegate is cached, while the presenter provider it is built from is unscoped.
    this.regionalSettingsViewDelegateProvider = DoubleCheck.provider(RegionalSettingsViewDelegate_Factory.create(provideAppRouterProvider, regionalSettingsPresenterProvider));
    this.priceMapPlacesRepositoryProvider = DoubleCheck.provider(PriceMapPlacesRepository_Factory.create(providePriceMapServiceProvider));
    // Direction subscriptions repository reads search data, the subscriptions service, device
    // data, subscription tasks, statistics, common subscriptions, the subscription database, the
    // application and the event bus.
    this.provideDirectionSubscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory.create(subscriptionsModuleParam, searchDataRepositoryProvider, provideSubscriptionsServiceProvider, deviceDataProvider, subscriptionTasksRepositoryProvider, subscriptionsStatisticsProvider, provideCommonSubscriptionsRepositoryProvider, subscriptionDatabaseProvider, applicationProvider, provideEventBusProvider));
    this.buyRegexpsRepositoryProvider = DoubleCheck.provider(BuyRegexpsRepository_Factory.create(provideMobileInfoServiceProvider));
    this.directionsSubscriptionCacherProvider = DoubleCheck.provider(DirectionsSubscriptionCacher_Factory.create(provideSharedPreferencesProvider));
    this.provideSocialNetworksLocatorProvider = DoubleCheck.provider(AppModule_ProvideSocialNetworksLocatorFactory.create(appModuleParam));
    // The bookings repository pairs BookingDao with the bookings service. The probable bookings
    // repository uses only the service.
    this.bookingsRepositoryProvider = DoubleCheck.provider(BookingsRepository_Factory.create(bookingDaoProvider, provideBookingsServiceProvider));
    this.probableBookingsRepositoryProvider = DoubleCheck.provider(ProbableBookingsRepository_Factory.create(provideBookingsServiceProvider));
    // The journey directions repository reads the journey and preferred categories DAOs, places
    // and the discover service.
    this.journeyDirectionsRepositoryProvider = DoubleCheck.provider(JourneyDirectionsRepository_Factory.create(journeyDaoProvider, preferredCategoriesDaoProvider, placesRepositoryProvider, provideDiscoverServiceProvider));
    this.remoteConfigJourneysRepositoryProvider = DoubleCheck.provider(RemoteConfigJourneysRepository_Factory.create(provideSharedPreferencesProvider));
    // This interactor reads remote config, the cached journeys storage from the line above, the
    // places service and the discover service.
    this.remoteConfigJourneysInteractorProvider = DoubleCheck.provider(RemoteConfigJourneysInteractor_Factory.create(provideRemoteConfigRepositoryProvider, remoteConfigJourneysRepositoryProvider, providePlacesServiceProvider, provideDiscoverServiceProvider));
    this.provideBuyRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBuyRepositoryFactory.create(appModuleParam, provideBuyServiceProvider));
    this.documentsRepositoryProvider = DoubleCheck.provider(DocumentsRepository_Factory.create(cyvatixDbManagerProvider));
    this.selectedPassengersRepositoryProvider = DoubleCheck.provider(SelectedPassengersRepository_Factory.create());
    // The gate scripts repository reads the application, the mobile info service and RxSchedulers.
    this.provideGateScriptsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideGateScriptsRepositoryFactory.create(appModuleParam, applicationProvider, provideMobileInfoServiceProvider, provideRxSchedulersProvider));
    // The common subscriptions interactor adds Firebase storage, instance id, device data and the
    // direction subscription cacher to the common subscriptions repository.
    this.commonSubscriptionsInteractorProvider = DoubleCheck.provider(CommonSubscriptionsInteractor_Factory.create(provideCommonSubscriptionsRepositoryProvider, firebaseRepositoryProvider, provideFirebaseInstanceIdProvider, deviceDataProvider, directionsSubscriptionCacherProvider));
    // WorkManager comes from the app module without the application provider being passed in.
    this.provideWorkManagerProvider = DoubleCheck.provider(AppModule_ProvideWorkManagerFactory.create(appModuleParam));
    this.exploreStatisticsProvider = DoubleCheck.provider(ExploreStatistics_Factory.create(provideAmplitudeTrackerProvider));
    this.provideBlogServiceProvider = DoubleCheck.provider(NetworkModule_ProvideBlogServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideSpecialOffersServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSpecialOffersServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.anywhereSearchCacheProvider = DoubleCheck.provider(AnywhereSearchCache_Factory.create());
    // The anywhere-search interactor depends on SearchManager, assigned earlier in this method, as
    // well as the blog service, cache, explore statistics, places, price map and locale providers.
    this.anywhereSearchInteractorProvider = DoubleCheck.provider(AnywhereSearchInteractor_Factory.create(provideAppPreferencesProvider, provideBlogServiceProvider, anywhereSearchCacheProvider, exploreStatisticsProvider, placesRepositoryProvider, priceMapFiltersRepositoryProvider, priceMapPlacesRepositoryProvider, searchManagerProvider, provideSharedPreferencesProvider, localeRepositoryProvider));
    this.priceMapCacheProvider = DoubleCheck.provider(PriceMapCache_Factory.create());
    this.searchFormValidatorStateProvider = DoubleCheck.provider(SearchFormValidatorState_Factory.create());
    // Last provider assigned; the unit system formatter reads only the application.
    this.provideUnitSystemFormatterProvider = DoubleCheck.provider(AppModule_ProvideUnitSystemFormatterFactory.create(appModuleParam, applicationProvider));
  }

  @Override
  public DeviceDataProvider deviceDataProvider() {
    // Builds a new DeviceDataProvider on every call from the stored application and the cached
    // header builder, without using the deviceDataProvider field.
    return new DeviceDataProvider(application, provideClientDeviceInfoHeaderBuilderProvider.get());
  }

  @Override
  public BusProvider eventBus() {
    // Like most provision methods below, this returns the cached object from its DoubleCheck
    // provider, so callers share one instance.
    return provideEventBusProvider.get();
  }

  @Override
  public CurrenciesRepository currenciesRepository() {
    return currenciesRepositoryProvider.get();
  }

  @Override
  public DevSettings devSettings() {
    return provideDevSettingsProvider.get();
  }

  @Override
  public PlaneImageCacher planeImageCacher() {
    // Returned from provideSearchingImageCacherProvider; the method and field names differ but
    // refer to the same cached object.
    return provideSearchingImageCacherProvider.get();
  }

  @Override
  public CyvatixSDKInterface cyvatixSdk() {
    return provideCyvatixSDKProvider.get();
  }

  @Override
  public SubscriptionsDBHandler subscriptionsDBHandler() {
    // The subscriptions database handler comes from subscriptionDatabaseProvider, which combines
    // the database manager, preferences and currency rates.
    return subscriptionDatabaseProvider.get();
  }

  @Override
  public SubscriptionsService subscriptionsService() {
    return provideSubscriptionsServiceProvider.get();
  }

  @Override
  public RegulaService regulaService() {
    return provideRegulaServiceProvider.get();
  }

  @Override
  public HotelsPreferencesObserver hotelsPreferencesObserver() {
    return hotelsPreferencesObserverProvider.get();
  }

  @Override
  public SubscriptionsUpdateRepository subscriptionsUpdateRepository() {
    return provideSubscriptionsUpdateRepositoryProvider.get();
  }

  @Override
  public CommonSubscriptionsRepository commonSubscriptionsRepository() {
    return provideCommonSubscriptionsRepositoryProvider.get();
  }

  @Override
  public LegacyStatistics legacyStatistics() {
    // Legacy statistics come from provideStatisticsProvider, which also holds the event keeper.
    return provideStatisticsProvider.get();
  }

  @Override
  public SearchParamsStorage searchParamsStorage() {
    return searchParamsStorageProvider.get();
  }

  @Override
  public SearchDataRepository searchDataRepository() {
    return searchDataRepositoryProvider.get();
  }

  @Override
  public SearchParamsRepository searchParamsRepository() {
    return searchParamsRepositoryProvider.get();
  }

  @Override
  public BaggageInfoRepository baggageInfoRepository() {
    return baggageInfoRepositoryProvider.get();
  }

  @Override
  public AdvertisementHolder advertisementHolder() {
    return provideAdvertisementHolderProvider.get();
  }

  @Override
  public SmartCardsRepository smartCardsLoader() {
    // Named as a loader but returns the cached smart cards repository.
    return smartCardsRepositoryProvider.get();
  }

  @Override
  public CurrencyRatesRepository currencyRatesRepository() {
    return currencyRatesRepositoryProvider.get();
  }

  @Override
  public SmartFiltersRepository smartFiltersRepository() {
    return smartFiltersRepositoryProvider.get();
  }

  @Override
  public FirebaseRepository firebaseRepository() {
    return firebaseRepositoryProvider.get();
  }

  @Override
  public SubscriptionTasksRepository subscriptionTasksRepository() {
    return subscriptionTasksRepositoryProvider.get();
  }

  @Override
  public MinPricesRepository minPricesRepository() {
    return minPricesRepositoryProvider.get();
  }

  @Override
  public MobileIntelligenceApi.Service mobileIntelligenceService() {
    return provideMobileIntelligenceServiceProvider.get();
  }

  @Override
  public MobileIntelligenceRepository mobileIntelligenceRepository() {
    return provideMobileIntelligenceRepositoryProvider.get();
  }

  @Override
  public PlacesService placesService() {
    return providePlacesServiceProvider.get();
  }

  @Override
  public AutofillApi.Service autofillService() {
    return provideAutofillServiceProvider.get();
  }

  @Override
  public MobileInfoApi.Service mobileInfoService() {
    return provideMobileInfoServiceProvider.get();
  }

  @Override
  public FlightStatsService flightStatsService() {
    return provideFlightStatsServiceProvider.get();
  }

  @Override
  public UrlShortener urlShortener() {
    return provideUrlShortenerProvider.get();
  }

  @Override
  public MinPricesService minPricesService() {
    return provideMinPricesServiceProvider.get();
  }

  @Override
  public DiscoverService discoverService() {
    return provideDiscoverServiceProvider.get();
  }

  @Override
  public AssistedBookingService assistedBookingService() {
    return provideAssistedBookingServiceProvider.get();
  }

  @Override
  public AeroflotService aeroflotService() {
    return provideAeroflotServiceProvider.get();
  }

  @Override
  public KiwiService kiwiService() {
    return provideKiwiServiceProvider.get();
  }

  @Override
  public DiscoverMinPricesService discoverMinPricesService() {
    return provideDiscoverMinPricesServiceProvider.get();
  }

  @Override
  public MobileTrackingService mobileTrackingService() {
    return provideMobileTrackingServiceProvider.get();
  }

  @Override
  public BuyReviewApi.Service afterBuyService() {
    return provideAfterBuyServiceProvider.get();
  }

  @Override
  public LocationSearchRepository locationSearchRepository() {
    return locationSearchRepositoryProvider.get();
  }

  @Override
  public PlacesRepository placesRepository() {
    return placesRepositoryProvider.get();
  }

  @Override
  public PlanesRepository planesRepository() {
    return planesRepositoryProvider.get();
  }

  @Override
  public AppsFlyer appsFlyer() {
    // Returned straight from the final field set by the constructor; no Provider is involved.
    return this.appsFlyer;
  }

  @Override
  public AppsflyerRepository appsflyerRepository() {
    return appsflyerRepositoryProvider.get();
  }

  @Override
  public Snowplow snowplow() {
    return this.snowplow;
  }

  @Override
  public AppInstallTracker appInstallTracker() {
    // Builds a new tracker on each call. It mixes stored instances, cached providers, a fresh
    // DeviceDataProvider from deviceDataProvider() and a fresh stats interactor from
    // getAppInstallStatsInteractor().
    return new AppInstallTracker(this.appsFlyer, this.buildInfo, appsflyerRepositoryProvider.get(), deviceDataProvider(), provideStatsPrefsRepositoryProvider.get(), provideMobileTrackingServiceProvider.get(), this.application, provideRxSchedulersProvider.get(), getAppInstallStatsInteractor());
  }

  public final AppInstallStatsInteractor getAppInstallStatsInteractor() {
    // Creates a new interactor on each call around the shared Amplitude tracker.
    return new AppInstallStatsInteractor(provideAmplitudeTrackerProvider.get());
  }

  @Override
  public AppPreferences appPreferences() {
    return provideAppPreferencesProvider.get();
  }

  @Override
  public CyvatixDbManager cyvatixDbManager() {
    return cyvatixDbManagerProvider.get();
  }

  @Override
  public FirebaseInstanceIdInterface firebaseInstanceId() {
    return provideFirebaseInstanceIdProvider.get();
  }

  @Override
  public UserIdentificationPrefs userIdentificationPrefs() {
    return provideUserIdentificationPrefsProvider.get();
  }

  @Override
  public AuthRepository authRepository() {
    return provideAuthRepositoryProvider.get();
  }

  @Override
  public ProfileStorage profileStorage() {
    // ProfileStorage is supplied by provideAuthStorageProvider; there is no separate auth storage
    // object.
    return provideAuthStorageProvider.get();
  }

  @Override
  public StatsPrefsRepository statsPrefsRepository() {
    return provideStatsPrefsRepositoryProvider.get();
  }

  @Override
  public JourneysRepository journeysRepository() {
    return journeysRepositoryProvider.get();
  }

  @Override
  public FlexibleSubscriptionsDao flexibleSubscriptionsDao() {
    return flexibleSubscriptionsDaoProvider.get();
  }

  @Override
  public AirlinesInfoRepository airlinesInfoRepository() {
    return airlinesInfoRepositoryProvider.get();
  }

  @Override
  public PartnersInfoRepository partnersInfoRepository() {
    return partnersInfoRepositoryProvider.get();
  }

  @Override
  public AbTestsRepository abTestsRepository() {
    return provideAbTestsRepositoryProvider.get();
  }

  @Override
  public AsRemoteConfigRepository remoteConfigRepository() {
    return provideRemoteConfigRepositoryProvider.get();
  }

  @Override
  public ContentResolver contentResolver() {
    return provideContentResolverProvider.get();
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    return firebaseTrackerProvider.get();
  }

  @Override
  public GtmManager gtmManager() {
    return provideGtmManagerProvider.get();
  }

  @Override
  public AsAppStatistics asAppStatistics() {
    return provideAsAppStatisticsProvider.get();
  }

  @Override
  public ContinentsRepository continentsRepository() {
    // Constructs a new ContinentsRepository on each call from the shared discover service and
    // continents DAO, matching what the unscoped continentsRepositoryProvider would give.
    return new ContinentsRepository(provideDiscoverServiceProvider.get(), continentsDaoProvider.get());
  }

  @Override
  public ResultsStatsPersistentData resultsStatsPersistentData() {
    return provideResultsPersistentDataProvider.get();
  }

  @Override
  public FiltersStatsPersistentData filtersStatsPersistentData() {
    return provideFiltersPersistentDataProvider.get();
  }

  @Override
  public BuyStatisticsPersistentData browserStatisticsPersistentData() {
    // Returns the object from provideBrowserStatisticsPersistentDataProvider under the buy
    // statistics type.
    return provideBrowserStatisticsPersistentDataProvider.get();
  }

  @Override
  public ReferringScreenRepositoryInterface referringScreenRepository() {
    return provideReferringScreenRepositoryProvider.get();
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return provideAmplitudeTrackerProvider.get();
  }

  @Override
  public Application application() {
    return this.application;
  }

  @Override
  public AssetManager assets() {
    // Calls the module's static method directly on each call, with no caching in this class.
    return AppModule_ProvideAssetsFactory.provideAssets(appModule, this.application);
  }

  @Override
  public Resources resources() {
    // Resources are never wrapped in a Provider here; each call goes to the module method.
    return AppModule_ProvideResourcesFactory.provideResources(appModule, this.application);
  }

  @Override
  public NotificationManager notificationManager() {
    // Each call asks the module method for the NotificationManager; nothing is cached in this
    // class.
    return AppModule_ProvideNotificationManagerFactory.provideNotificationManager(appModule, this.application);
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public AppCrashHandler appCrashHandler() {
    return provideAppCrashHandlerProvider.get();
  }

  @Override
  public AppBuildInfo appBuildInfo() {
    return this.buildInfo;
  }

  @Override
  public HotelsSearchHelper hotelsSearchHelper() {
    return hotelsSearchHelperProvider.get();
  }

  @Override
  public AppRouter appRouter() {
    return provideAppRouterProvider.get();
  }

  @Override
  public FeedbackEmailComposer emailComposer() {
    return provideEmailComposerProvider.get();
  }

  @Override
  public MemoryLeaksTracker memoryLeaksTracker() {
    return provideMemoryLeaksTrackerProvider.get();
  }

  @Override
  public MrButler mrButler() {
    return provideMrButlerProvider.get();
  }

  @Override
  public PermissionsActivityDelegate permissionsDelegate() {
    return providePermissionsDelegateProvider.get();
  }

  @Override
  public AmplitudeClient amplitudeClient() {
    return this.amplitudeClient;
  }

  @Override
  public FirebaseAnalytics firebaseAnalytics() {
    return provideFirebaseAnalyticsProvider.get();
  }

  @Override
  public OkHttpClient defaultOkHttpClient() {
    // The shared default client. Authenticated services use a different client built from the auth
    // builder.
    return provideDefaultOkHttpClientProvider.get();
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    return provideFeatureFlagsRepositoryProvider.get();
  }

  @Override
  public FeatureFlagsOverriddenValueStorage featureFlagsOverriddenValueStorage() {
    return provideFeatureFlagsOverriddenValueStorageProvider.get();
  }

  @Override
  public FeatureFlagsDefaultValueStorage featureFlagsDefaultValueStorage() {
    return provideFeatureFlagsDefaultValueStorageProvider.get();
  }

  @Override
  public RemoteConfig remoteConfig() {
    return this.remoteConfig;
  }

  @Override
  public LocaleRepository localeRepository() {
    return localeRepositoryProvider.get();
  }

  @Override
  public RegionProvider regionProvider() {
    return provideRegionProvider.get();
  }

  @Override
  public SettingsRepository settingsRepository() {
    // Builds a new SettingsRepository on each call from the shared preferences and locale
    // repository.
    return new SettingsRepository(provideAppPreferencesProvider.get(), localeRepositoryProvider.get());
  }

  @Override
  public PersistentCacheInvalidator persistentCacheInvalidator() {
    // Builds a new invalidator on each call. Continents, settings and FAQ repositories are fresh
    // objects from their helper methods, while places, journey categories and currencies
    // repositories are the shared cached ones.
    return new PersistentCacheInvalidator(this.application, continentsRepository(), placesRepositoryProvider.get(), journeyCategoriesRepositoryProvider.get(), currenciesRepositoryProvider.get(), settingsRepository(), getFaqRepository());
  }

  public final FaqRepository getFaqRepository() {
    // Builds a new FaqRepository on each call from the database manager and mobile info service.
    return new FaqRepository(cyvatixDbManagerProvider.get(), provideMobileInfoServiceProvider.get());
  }

  @Override
  public FilterPresetsRepository getFilterPresetsRepository() {
    return filterPresetsRepositoryProvider.get();
  }

  @Override
  public BoomerangPromoRepository boomerangPromoRepository() {
    return provideBoomerangPromoRepositoryProvider.get();
  }

  @Override
  public ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder() {
    return provideClientDeviceInfoHeaderBuilderProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    // Each inject method forwards to the matching inject helper below, which sets the instance's
    // members.
    injectMainActivity(activity);
  }

  @Override
  public void inject(ResultsFragment fragment) {}

  @Override
  public void inject(JourneysFragment fragment) {
    injectJourneysFragment(fragment);
  }

  @Override
  public void inject(DiscoverFeedbackFragment fragment) {
    injectDiscoverFeedbackFragment(fragment);
  }

  @Override
  public void inject(LaunchTypeHandlerDelegate launchTypeHandlerDelegate) {
    injectLaunchTypeHandlerDelegate(launchTypeHandlerDelegate);
  }

  @Override
  public void inject(FaqCategoryFragment faqCategoryFragment) {
    injectFaqCategoryFragment(faqCategoryFragment);
  }

  @Override
  public void inject(BrowserActivity browserActivity) {
    injectBrowserActivity(browserActivity);
  }

  @Override
  public void inject(SearchingPlaceHolder searchingPlaceHolder) {
    injectSearchingPlaceHolder(searchingPlaceHolder);
  }

  @Override
  public void inject(AssistedBookingActivity assistedBookingActivity) {
    injectAssistedBookingActivity(assistedBookingActivity);
  }

  @Override
  public void inject(ContactsFragment contactsFragment) {
    injectContactsFragment(contactsFragment);
  }

  @Override
  public void inject(CountryPickerFragment countryPickerFragment) {
    injectCountryPickerFragment(countryPickerFragment);
  }

  @Override
  public void inject(OnboardingActivity activity) {
    injectOnboardingActivity(activity);
  }

  @Override
  public void inject(PriceMapCityFragment priceMapCityFragment) {
    injectPriceMapCityFragment(priceMapCityFragment);
  }

  @Override
  public void inject(AutofillGatesFragment autofillGatesFragment) {
    injectAutofillGatesFragment(autofillGatesFragment);
  }

  @Override
  public FiltersRepository filtersRepository() {
    return filtersRepositoryProvider.get();
  }

  @Override
  public PriceCalendarRepository priceCalendarRepository() {
    return priceCalendarRepositoryProvider.get();
  }

  @Override
  public PriceMapPlacesRepository priceMapPlacesRepository() {
    return priceMapPlacesRepositoryProvider.get();
  }

  @Override
  public PriceCalendarLoader priceCalendarLoader() {
    return priceCalendarLoaderProvider.get();
  }

  @Override
  public DirectFlightsRepository directFlightsRepository() {
    return directFlightsRepositoryProvider.get();
  }

  @Override
  public AdvertTicketRepository advertTicketRepository() {
    return advertTicketRepositoryProvider.get();
  }

  @Override
  public TicketSubscriptionsRepository ticketSubscriptionsRepository() {
    // Builds a new repository on each call. It receives a fresh DeviceDataProvider and fresh
    // SubscriptionsStatistics alongside cached subscription, search and database objects.
    return new TicketSubscriptionsRepository(provideAppPreferencesProvider.get(), provideEventBusProvider.get(), provideCommonSubscriptionsRepositoryProvider.get(), deviceDataProvider(), searchDataRepositoryProvider.get(), subscriptionDatabaseProvider.get(), provideSubscriptionsServiceProvider.get(), getSubscriptionsStatistics(), subscriptionTasksRepositoryProvider.get());
  }

  @Override
  public DirectionSubscriptionsRepository directionSubscriptionsRepository() {
    return provideDirectionSubscriptionsRepositoryProvider.get();
  }

  @Override
  public BuyRegexpsRepository buyRegexpsRepository() {
    return buyRegexpsRepositoryProvider.get();
  }

  @Override
  public HistoryRepository searchHistoryRepository() {
    // Returns the history repository, which reads the history service, ProfileStorage and the
    // database manager.
    return historyRepositoryProvider.get();
  }

  @Override
  public ProfileRepository profileRepository() {
    return provideProfileRepositoryProvider.get();
  }

  @Override
  public DirectionsSubscriptionCacher directionsSubscriptionCacher() {
    return directionsSubscriptionCacherProvider.get();
  }

  @Override
  public SocialNetworksLocator socialNetworksLocator() {
    return provideSocialNetworksLocatorProvider.get();
  }

  @Override
  public JourneyCategoriesRepository journeyCategoriesRepository() {
    return journeyCategoriesRepositoryProvider.get();
  }

  @Override
  public BookingsRepository bookingsRepository() {
    return bookingsRepositoryProvider.get();
  }

  @Override
  public JourneyDirectionsRepository journeyDirectionsRepository() {
    return journeyDirectionsRepositoryProvider.get();
  }

  @Override
  public RemoteConfigJourneysInteractor remoteConfigJourneysInteractor() {
    return remoteConfigJourneysInteractorProvider.get();
  }

  @Override
  public BuyRepository buyRepository() {
    return provideBuyRepositoryProvider.get();
  }

  @Override
  public PriceMapFiltersRepository priceMapFiltersRepository() {
    return priceMapFiltersRepositoryProvider.get();
  }

  @Override
  public DocumentsRepository documentsRepository() {
    return documentsRepositoryProvider.get();
  }

  @Override
  public SelectedPassengersRepository selectedPassengersRepository() {
    return selectedPassengersRepositoryProvider.get();
  }

  @Override
  public GateScriptsRepository gateScriptsRepository() {
    return provideGateScriptsRepositoryProvider.get();
  }

  @Override
  public CommonSubscriptionsInteractor commonSubscriptionsInteractor() {
    return commonSubscriptionsInteractorProvider.get();
  }

  @Override
  public ProfileDataUpdater profileDataUpdater() {
    // Builds a new updater on each call. Its discover notification interactor, settings repository
    // and common documents repository are fresh, and the rest are cached providers.
    return new ProfileDataUpdater(commonSubscriptionsInteractorProvider.get(), getDiscoverNotificationInteractor(), provideAuthStorageProvider.get(), provideProfileRepositoryProvider.get(), settingsRepository(), getCommonDocumentsRepository(), journeysRepositoryProvider.get(), provideBoomerangPromoRepositoryProvider.get());
  }

  public final DiscoverNotificationInteractor getDiscoverNotificationInteractor() {
    // Builds a new interactor on each call from the discover service, a fresh DeviceDataProvider,
    // the Firebase instance id, currencies and the application.
    return new DiscoverNotificationInteractor(provideDiscoverServiceProvider.get(), deviceDataProvider(), provideFirebaseInstanceIdProvider.get(), currenciesRepositoryProvider.get(), this.application);
  }

  public final CommonDocumentsRepository getCommonDocumentsRepository() {
    // Builds a new repository on each call; it receives a fresh CountriesRepository built from the
    // current assets.
    return new CommonDocumentsRepository(documentsRepositoryProvider.get(), provideAuthStorageProvider.get(), provideProfileRepositoryProvider.get(), getCountriesRepository(), provideSharedPreferencesProvider.get());
  }

  public final CountriesRepository getCountriesRepository() {
    // Reads assets through assets(), which goes to the module method each time.
    return new CountriesRepository(assets());
  }

  public final ProfileInteractor getProfileInteractor() {
    // Builds a new interactor on each call with a fresh settings repository and a fresh widget
    // settings repository.
    return new ProfileInteractor(provideAppPreferencesProvider.get(), settingsRepository(), provideProfileRepositoryProvider.get(), provideAuthStorageProvider.get(), localeRepositoryProvider.get(), getWidgetSettingsRepository());
  }

  public final LoginStatsInteractor getLoginStatsInteractor() {
    // Pairs the shared app statistics with ProfileStorage in a new object on each call.
    return new LoginStatsInteractor(provideAsAppStatisticsProvider.get(), provideAuthStorageProvider.get());
  }

  public final WidgetSettingsRepository getWidgetSettingsRepository() {
    // Builds a new repository on each call around the cached BestPricesManager and
    // PlacesRepository.
    return new WidgetSettingsRepository(bestPricesManagerProvider.get(), placesRepositoryProvider.get());
  }

  public final SubscriptionsStatistics getSubscriptionsStatistics() {
    // Builds new statistics on each call; application() returns the stored Application.
    return new SubscriptionsStatistics(application(), provideEventBusProvider.get(), placesRepositoryProvider.get());
  }

  @Override
  public CityNameProvider cityNameProvider() {
    // Builds a new provider on each call from the search data, search params and places
    // repositories.
    return new CityNameProvider(searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get(), placesRepositoryProvider.get());
  }

  @Override
  public SearchManager searchManager() {
    return searchManagerProvider.get();
  }

  @Override
  public SearchInfo searchInfo() {
    return provideSearchInfoProvider.get();
  }

  @Override
  public ExploreStatistics exploreStatistics() {
    return exploreStatisticsProvider.get();
  }

  @Override
  public AnywhereSearchInteractor getAnywhereSearchInteractor() {
    return anywhereSearchInteractorProvider.get();
  }

  @Override
  public AnywhereSearchCache getAnywhereSearchCache() {
    return anywhereSearchCacheProvider.get();
  }

  @Override
  public PriceMapCache getPriceMapCache() {
    return priceMapCacheProvider.get();
  }

  @Override
  public SearchFormValidatorState searchFormValidatorState() {
    return searchFormValidatorStateProvider.get();
  }

  @Override
  public BlogService blogService() {
    return provideBlogServiceProvider.get();
  }

  @Override
  public SpecialOffersService specialOffersService() {
    return provideSpecialOffersServiceProvider.get();
  }

  @Override
  public BestPricesManager bestPricesManager() {
    return bestPricesManagerProvider.get();
  }

  @Override
  public UnitSystemFormatter getUnitSystemFormatter() {
    return provideUnitSystemFormatterProvider.get();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return provideRxSchedulersProvider.get();
  }

  public final MainActivity injectMainActivity(MainActivity instance) {
    // Sets each MainActivity member through its members injector in turn. Every value except the
    // tabs provider is taken from a cached provider when this runs, so calling it again
    // re-supplies the same shared objects.
    MainActivity_MembersInjector.injectAppRouter(instance, provideAppRouterProvider.get());
    MainActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    MainActivity_MembersInjector.injectSearchManager(instance, searchManagerProvider.get());
    MainActivity_MembersInjector.injectReferringScreenRepository(instance, provideReferringScreenRepositoryProvider.get());
    MainActivity_MembersInjector.injectNavigationStatisticsInteractor(instance, navigationStatisticsInteractorProvider.get());
    MainActivity_MembersInjector.injectDevSettings(instance, provideDevSettingsProvider.get());
    MainActivity_MembersInjector.injectPreferences(instance, provideSharedPreferencesProvider.get());
    MainActivity_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
    MainActivity_MembersInjector.injectRemoteConfigRepository(instance, provideRemoteConfigRepositoryProvider.get());
    // The tabs provider is passed as the builder-supplied instance, not through a Provider.
    MainActivity_MembersInjector.injectMainTabsProvider(instance, tabsProvider);
    MainActivity_MembersInjector.injectHotelsSearchHelper(instance, hotelsSearchHelperProvider.get());
    MainActivity_MembersInjector.injectRegionalSettingsViewDelegate(instance, regionalSettingsViewDelegateProvider.get());
    return instance;
  }

  public final JourneysFragment injectJourneysFragment(JourneysFragment instance) {
    JourneysFragment_MembersInjector.injectProfileStorage(instance, provideAuthStorageProvider.get());
    return instance;
  }

  public final DiscoverFeedbackFragment injectDiscoverFeedbackFragment(DiscoverFeedbackFragment instance) {
    DiscoverFeedbackFragment_MembersInjector.injectDiscoverApi(instance, provideDiscoverServiceProvider.get());
    return instance;
  }

  public final LaunchTypeHandlerDelegate injectLaunchTypeHandlerDelegate(
      LaunchTypeHandlerDelegate instance) {
    // Sets the launch handler's members. Most values are cached objects; the login stats
    // interactor is new on each injection.
    LaunchTypeHandlerDelegate_MembersInjector.injectSearchManager(instance, searchManagerProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectSearchParamsStorage(instance, searchParamsStorageProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectNotificationsService(instance, provideNotificationServiceProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectCommonSubscriptionsRepository(instance, provideCommonSubscriptionsRepositoryProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectStatistics(instance, provideStatisticsProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectUserIdentificationPrefs(instance, provideUserIdentificationPrefsProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectRouter(instance, provideAppRouterProvider.get());
    // Build info is read through appBuildInfo(), which returns the stored instance.
    LaunchTypeHandlerDelegate_MembersInjector.injectAppBuildInfo(instance, appBuildInfo());
    LaunchTypeHandlerDelegate_MembersInjector.injectPlacesRepository(instance, placesRepositoryProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectFiltersRepository(instance, filtersRepositoryProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectSubscriptionsDBHandler(instance, subscriptionDatabaseProvider.get());
    LaunchTypeHandlerDelegate_MembersInjector.injectLoginStatsInteractor(instance, getLoginStatsInteractor());
    LaunchTypeHandlerDelegate_MembersInjector.injectFeatureFlagsRepository(instance, provideFeatureFlagsRepositoryProvider.get());
    return instance;
  }

  public final FaqCategoryFragment injectFaqCategoryFragment(FaqCategoryFragment instance) {
    // Each injection receives a new FaqRepository from getFaqRepository().
    FaqCategoryFragment_MembersInjector.injectFaqRepository(instance, getFaqRepository());
    return instance;
  }

  public final BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    BrowserActivity_MembersInjector.injectAppRouter(instance, provideAppRouterProvider.get());
    BrowserActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    return instance;
  }

  public final SearchingPlaceHolder injectSearchingPlaceHolder(SearchingPlaceHolder instance) {
    SearchingPlaceHolder_MembersInjector.injectRouter(instance, provideAppRouterProvider.get());
    return instance;
  }

  public final AssistedBookingActivity injectAssistedBookingActivity(
      AssistedBookingActivity instance) {
    // Sets router, navigator holder, event bus, SharedPreferences and crash handler, all from
    // cached providers.
    AssistedBookingActivity_MembersInjector.injectAppRouter(instance, provideAppRouterProvider.get());
    AssistedBookingActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    AssistedBookingActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    AssistedBookingActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    AssistedBookingActivity_MembersInjector.injectCrashHandler(instance, provideAppCrashHandlerProvider.get());
    return instance;
  }

  public final ContactsFragment injectContactsFragment(ContactsFragment instance) {
    ContactsFragment_MembersInjector.injectProfileStorage(instance, provideAuthStorageProvider.get());
    ContactsFragment_MembersInjector.injectProfileRepository(instance, provideProfileRepositoryProvider.get());
    // The settings repository and profile interactor are new per injection, while profile storage
    // and the profile repository are the shared objects.
    ContactsFragment_MembersInjector.injectSettingsRepository(instance, settingsRepository());
    ContactsFragment_MembersInjector.injectProfileInteractor(instance, getProfileInteractor());
    return instance;
  }

  public final CountryPickerFragment injectCountryPickerFragment(CountryPickerFragment instance) {
    // Each injection receives a new CountriesRepository built from the current assets.
    CountryPickerFragment_MembersInjector.injectCountriesRepository(instance, getCountriesRepository());
    return instance;
  }

  public final OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    OnboardingActivity_MembersInjector.injectPrefs(instance, provideAppPreferencesProvider.get());
    return instance;
  }

  public final PriceMapCityFragment injectPriceMapCityFragment(PriceMapCityFragment instance) {
    PriceMapCityFragment_MembersInjector.injectPlacesRepository(instance, placesRepositoryProvider.get());
    PriceMapCityFragment_MembersInjector.injectProfileStorage(instance, provideAuthStorageProvider.get());
    return instance;
  }

  public final AutofillGatesFragment injectAutofillGatesFragment(AutofillGatesFragment instance) {
    AutofillGatesFragment_MembersInjector.injectAutofillService(instance, provideAutofillServiceProvider.get());
    return instance;
  }

  /**
   * Collects the modules and required instances, then builds the component. Each setter rejects
   * null at once through checkNotNull, and build() rejects any required instance that was never
   * set.
   */
  private static final class Builder implements AppComponent.Builder {

  /**
   * Module fields have no setters in this class; when left null, build() creates a default module
   * of each type.
   */
  public AppModule appModule;

  public CyvatixSdkModule cyvatixSdkModule;

  public DatabaseModule databaseModule;

  public SubscriptionsDatabaseModule subscriptionsDatabaseModule;

  public NetworkModule networkModule;

  public PlacesQueryModule placesQueryModule;

  public StatisticsModule statisticsModule;

  public SubscriptionsModule subscriptionsModule;

  /**
   * Required instances; build() fails if any of these eight is still null.
   */
  public AmplitudeClient amplitudeClient;

  public Application application;

  public AppsFlyer appsFlyer;

  public Snowplow snowplow;

  public RemoteConfig remoteConfig;

  public AppBuildInfo buildInfo;

  public MainTabsProvider tabsProvider;

  public HostsConfig hostsConfig;

    /**
     * The interface methods delegate to the setters below, which return this builder, so calls can
     * be chained.
     */
    @Override
  public AppComponent.Builder amplitudeClient(AmplitudeClient amplitudeClient) {
    setAmplitudeClient(amplitudeClient);
    return this;
  }

    @Override
  public AppComponent.Builder application(Application application) {
    setApplication(application);
    return this;
  }

    @Override
  public AppComponent.Builder appsFlyer(AppsFlyer appsFlyer) {
    setAppsFlyer(appsFlyer);
    return this;
  }

    @Override
  public AppComponent.Builder buildInfo(AppBuildInfo buildInfo) {
    setBuildInfo(buildInfo);
    return this;
  }

    @Override
  public AppComponent.Builder hostsConfig(HostsConfig config) {
    setHostsConfig(config);
    return this;
  }

    @Override
  public AppComponent.Builder remoteConfig(RemoteConfig remoteConfig) {
    setRemoteConfig(remoteConfig);
    return this;
  }

    @Override
  public AppComponent.Builder snowplow(Snowplow snowplow) {
    setSnowplow(snowplow);
    return this;
  }

    @Override
  public AppComponent.Builder tabsProvider(MainTabsProvider tabsProvider) {
    setTabsProvider(tabsProvider);
    return this;
  }

    /**
     * checkNotNull throws a NullPointerException at set time, so a null argument never reaches
     * build().
     */
    public DaggerAppComponent.Builder setAmplitudeClient(AmplitudeClient amplitudeClient) {
    this.amplitudeClient = Preconditions.checkNotNull(amplitudeClient);
    return this;
  }

    public DaggerAppComponent.Builder setApplication(Application application) {
    this.application = Preconditions.checkNotNull(application);
    return this;
  }

    public DaggerAppComponent.Builder setAppsFlyer(AppsFlyer appsFlyer) {
    this.appsFlyer = Preconditions.checkNotNull(appsFlyer);
    return this;
  }

    public DaggerAppComponent.Builder setSnowplow(Snowplow snowplow) {
    this.snowplow = Preconditions.checkNotNull(snowplow);
    return this;
  }

    public DaggerAppComponent.Builder setBuildInfo(AppBuildInfo buildInfo) {
    this.buildInfo = Preconditions.checkNotNull(buildInfo);
    return this;
  }

    public DaggerAppComponent.Builder setRemoteConfig(RemoteConfig remoteConfig) {
    this.remoteConfig = Preconditions.checkNotNull(remoteConfig);
    return this;
  }

    public DaggerAppComponent.Builder setHostsConfig(HostsConfig hostsConfig) {
    this.hostsConfig = Preconditions.checkNotNull(hostsConfig);
    return this;
  }

    public DaggerAppComponent.Builder setTabsProvider(MainTabsProvider tabsProvider) {
    this.tabsProvider = Preconditions.checkNotNull(tabsProvider);
    return this;
  }

    /**
     * Checks all required instances first, then fills in missing modules, then creates the
     * component.
     */
    @Override
  public AppComponent build() {
    // checkBuilderRequirement throws IllegalStateException naming the missing type if a setter was
    // never called.
    Preconditions.checkBuilderRequirement(amplitudeClient, AmplitudeClient.class);
    Preconditions.checkBuilderRequirement(application, Application.class);
    Preconditions.checkBuilderRequirement(appsFlyer, AppsFlyer.class);
    Preconditions.checkBuilderRequirement(snowplow, Snowplow.class);
    Preconditions.checkBuilderRequirement(buildInfo, AppBuildInfo.class);
    Preconditions.checkBuilderRequirement(remoteConfig, RemoteConfig.class);
    Preconditions.checkBuilderRequirement(hostsConfig, HostsConfig.class);
    Preconditions.checkBuilderRequirement(tabsProvider, MainTabsProvider.class);
      // Each module is created with its no-argument constructor only when none was provided.
      if (appModule == null) {
      this.appModule = new AppModule();
    }
      if (cyvatixSdkModule == null) {
      this.cyvatixSdkModule = new CyvatixSdkModule();
    }
      if (databaseModule == null) {
      this.databaseModule = new DatabaseModule();
    }
      if (subscriptionsDatabaseModule == null) {
      this.subscriptionsDatabaseModule = new SubscriptionsDatabaseModule();
    }
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
    }
      if (placesQueryModule == null) {
      this.placesQueryModule = new PlacesQueryModule();
    }
      if (statisticsModule == null) {
      this.statisticsModule = new StatisticsModule();
    }
      if (subscriptionsModule == null) {
      this.subscriptionsModule = new SubscriptionsModule();
    }
    // RemoteConfigModule is not a builder field, so a new one is always passed here.
    return new DaggerAppComponent(appModule, cyvatixSdkModule, databaseModule, subscriptionsDatabaseModule, networkModule, placesQueryModule, new RemoteConfigModule(), statisticsModule, subscriptionsModule, amplitudeClient, application, appsFlyer, snowplow, buildInfo, remoteConfig, hostsConfig, tabsProvider);
  }
}

}
