/*
 * Builds SearchManager instances from 37 injected providers. The constructor and the static create
 * method only store the providers, and each call to get asks every provider for a value and passes
 * the values, in one fixed order, to a new SearchManager. No dependency is resolved until get
 * runs, so the factory can exist before any of its dependencies are ready. Each get call
 * constructs a fresh SearchManager; whether the arguments it receives are shared between calls
 * depends on the providers passed in.
 */
package ru.cyvatix.search;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository;
import ru.cyvatix.core.CyvatixSDKInterface;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.ads.CommonAdsRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.smartcards.SmartCardsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Implementing dagger.internal.Factory makes this usable wherever a Provider<SearchManager> is
 * expected, since that interface extends Provider.
 */
public final class SearchManager_Factory implements Factory<SearchManager> {
  /**
   * Every field is public and final and set once in the constructor; the field order, the
   * constructor and create parameter orders and the argument order in get all match, and
   * SearchManager's constructor receives the values purely by position.
   */
  public final Provider<CyvatixSDKInterface> cyvatixSDKProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<DevSettings> devSettingsProvider;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<SearchParamsStorage> searchParamsStorageProvider;

  public final Provider<PriceCalendarLoader> priceCalendarLoaderProvider;

  public final Provider<AdvertTicketRepository> advertTicketRepositoryProvider;

  public final Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  public final Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider;

  public final Provider<CommonAdsRepository> commonAdsRepositoryProvider;

  public final Provider<DirectFlightsRepository> directFlightsRepositoryProvider;

  public final Provider<HistoryRepository> historyRepositoryProvider;

  public final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public final Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  public final Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider;

  /**
   * Has the same Interceptor type as dnsBypassInterceptorProvider, so the compiler cannot catch
   * the two being swapped; only their position in the constructor, create and get argument lists
   * tells them apart.
   */
  public final Provider<Interceptor> loggingInterceptorProvider;

  /**
   * Sits between the two Interceptor providers in every argument list, which is a quick landmark
   * for checking that neither interceptor has moved.
   */
  public final Provider<AsDns> dnsProvider;

  /**
   * Passed to SearchManager right after the dns value and before the stats preferences repository;
   * keeping this exact slot is what separates it from the logging interceptor.
   */
  public final Provider<Interceptor> dnsBypassInterceptorProvider;

  public final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  public final Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  public final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  public final Provider<Application> appProvider;

  public final Provider<BusProvider> eventBusProvider;

  public final Provider<SearchInfo> searchInfoProvider;

  public final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public final Provider<SearchStatisticsInteractor> statsInteractorProvider;

  public final Provider<GtmManager> gtmManagerProvider;

  /**
   * SearchResultsHandler_Factory in this package is a Factory<SearchResultsHandler> and can be
   * passed here; if it is passed directly, each get call on this factory also builds a new
   * SearchResultsHandler, which in turn calls that factory's own five providers.
   */
  public final Provider<SearchResultsHandler> searchResultsHandlerProvider;

  public final Provider<SmartCardsRepository> smartCardsRepositoryProvider;

  public final Provider<AppRouter> appRouterProvider;

  /**
   * TicketBadgeMarker_Factory in this package can fill this slot; if it is passed directly, every
   * SearchManager built here gets its own newly constructed TicketBadgeMarker.
   */
  public final Provider<TicketBadgeMarker> ticketBadgeMarkerProvider;

  public final Provider<PlanesRepository> planesRepositoryProvider;

  public final Provider<AppBuildInfo> appBuildInfoProvider;

  public final Provider<HostsConfig> hostsConfigProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Stores the providers without calling them, so building the factory cannot fail because a
   * dependency is unavailable. A null provider is accepted here and only fails later, with a
   * NullPointerException, when get dereferences it.
   */
  public SearchManager_Factory(Provider<CyvatixSDKInterface> cyvatixSDKProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<PriceCalendarLoader> priceCalendarLoaderProvider,
      Provider<AdvertTicketRepository> advertTicketRepositoryProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<CommonAdsRepository> commonAdsRepositoryProvider,
      Provider<DirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider, Provider<AsDns> dnsProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Application> appProvider, Provider<BusProvider> eventBusProvider,
      Provider<SearchInfo> searchInfoProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchStatisticsInteractor> statsInteractorProvider,
      Provider<GtmManager> gtmManagerProvider,
      Provider<SearchResultsHandler> searchResultsHandlerProvider,
      Provider<SmartCardsRepository> smartCardsRepositoryProvider,
      Provider<AppRouter> appRouterProvider, Provider<TicketBadgeMarker> ticketBadgeMarkerProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.cyvatixSDKProvider = cyvatixSDKProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.priceCalendarLoaderProvider = priceCalendarLoaderProvider;
    this.advertTicketRepositoryProvider = advertTicketRepositoryProvider;
    this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;
    this.subscriptionsUpdateRepositoryProvider = subscriptionsUpdateRepositoryProvider;
    this.commonAdsRepositoryProvider = commonAdsRepositoryProvider;
    this.directFlightsRepositoryProvider = directFlightsRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
    this.appsflyerHeaderInterceptorProvider = appsflyerHeaderInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.dnsProvider = dnsProvider;
    this.dnsBypassInterceptorProvider = dnsBypassInterceptorProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.mobileIntelligenceRepositoryProvider = mobileIntelligenceRepositoryProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.appProvider = appProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchInfoProvider = searchInfoProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.gtmManagerProvider = gtmManagerProvider;
    this.searchResultsHandlerProvider = searchResultsHandlerProvider;
    this.smartCardsRepositoryProvider = smartCardsRepositoryProvider;
    this.appRouterProvider = appRouterProvider;
    this.ticketBadgeMarkerProvider = ticketBadgeMarkerProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.hostsConfigProvider = hostsConfigProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SearchManager get() {
    // Java evaluates the arguments left to right, so the providers are called in declaration
    // order; if one throws, the later ones are never called and no SearchManager is created. Each
    // call returns a distinct instance, for example two get calls give two separate managers even
    // when every provider hands back the same objects.
    return new SearchManager(cyvatixSDKProvider.get(), sharedPreferencesProvider.get(), devSettingsProvider.get(), searchDataRepositoryProvider.get(), searchMetricsRepositoryProvider.get(), filtersRepositoryProvider.get(), searchParamsStorageProvider.get(), priceCalendarLoaderProvider.get(), advertTicketRepositoryProvider.get(), smartFiltersRepositoryProvider.get(), subscriptionsUpdateRepositoryProvider.get(), commonAdsRepositoryProvider.get(), directFlightsRepositoryProvider.get(), historyRepositoryProvider.get(), jwtHeaderInterceptorProvider.get(), unauthorizedInterceptorProvider.get(), appsflyerHeaderInterceptorProvider.get(), loggingInterceptorProvider.get(), dnsProvider.get(), dnsBypassInterceptorProvider.get(), statsPrefsRepositoryProvider.get(), mobileIntelligenceRepositoryProvider.get(), currencyRatesRepositoryProvider.get(), appProvider.get(), eventBusProvider.get(), searchInfoProvider.get(), searchParamsRepositoryProvider.get(), statsInteractorProvider.get(), gtmManagerProvider.get(), searchResultsHandlerProvider.get(), smartCardsRepositoryProvider.get(), appRouterProvider.get(), ticketBadgeMarkerProvider.get(), planesRepositoryProvider.get(), appBuildInfoProvider.get(), hostsConfigProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Equivalent to the constructor: it takes the same 37 providers in the same order and forwards
   * them unchanged. A new dependency therefore has to be added at the same position in the fields,
   * the constructor, this method and the argument list in get.
   */
  public static SearchManager_Factory create(
      Provider<CyvatixSDKInterface> cyvatixSDKProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<PriceCalendarLoader> priceCalendarLoaderProvider,
      Provider<AdvertTicketRepository> advertTicketRepositoryProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<CommonAdsRepository> commonAdsRepositoryProvider,
      Provider<DirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerHeaderInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider, Provider<AsDns> dnsProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Application> appProvider, Provider<BusProvider> eventBusProvider,
      Provider<SearchInfo> searchInfoProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchStatisticsInteractor> statsInteractorProvider,
      Provider<GtmManager> gtmManagerProvider,
      Provider<SearchResultsHandler> searchResultsHandlerProvider,
      Provider<SmartCardsRepository> smartCardsRepositoryProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<TicketBadgeMarker> ticketBadgeMarkerProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // Returns a new factory on every call; nothing is cached here, so two calls with the same
    // providers give two factories that behave identically.
    return new SearchManager_Factory(cyvatixSDKProvider, sharedPreferencesProvider, devSettingsProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, filtersRepositoryProvider, searchParamsStorageProvider, priceCalendarLoaderProvider, advertTicketRepositoryProvider, smartFiltersRepositoryProvider, subscriptionsUpdateRepositoryProvider, commonAdsRepositoryProvider, directFlightsRepositoryProvider, historyRepositoryProvider, jwtHeaderInterceptorProvider, unauthorizedInterceptorProvider, appsflyerHeaderInterceptorProvider, loggingInterceptorProvider, dnsProvider, dnsBypassInterceptorProvider, statsPrefsRepositoryProvider, mobileIntelligenceRepositoryProvider, currencyRatesRepositoryProvider, appProvider, eventBusProvider, searchInfoProvider, searchParamsRepositoryProvider, statsInteractorProvider, gtmManagerProvider, searchResultsHandlerProvider, smartCardsRepositoryProvider, appRouterProvider, ticketBadgeMarkerProvider, planesRepositoryProvider, appBuildInfoProvider, hostsConfigProvider, rxSchedulersProvider);
  }
}
