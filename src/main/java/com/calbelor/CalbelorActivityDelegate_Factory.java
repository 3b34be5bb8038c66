/*
 * Builds CalbelorActivityDelegate instances for injection. The constructor, or the static create,
 * stores one javax.inject.Provider per constructor argument. Each get() asks every provider for
 * its value and passes the values, in constructor order, to a new CalbelorActivityDelegate.
 * Nothing is resolved or cached when the factory is made, so a provider that fails or returns null
 * is only noticed at get(). Whether delegates from separate get() calls share an argument depends
 * on the provider: one that caches, like the DoubleCheck providers in DaggerAppAnalyticsComponent,
 * hands each delegate the same object.
 */
package com.calbelor;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.deeplink.DeeplinkResolverInteractor;
import com.calbelor.gates.GatesLogosPrefetcher;
import com.calbelor.notifier.SearchResultsNotifier;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, which is a Provider, it can be passed wherever a
 * Provider<CalbelorActivityDelegate> is taken. It keeps no delegate of its own and does not
 * remember what get() returned.
 */
public final class CalbelorActivityDelegate_Factory implements Factory<CalbelorActivityDelegate> {
  /**
   * The eighteen fields are final and set once by the constructor. Each is read only in get(),
   * with one provider call per field for every delegate built.
   */
  private final Provider<AccountDataSynchronizer> accountDataSynchronizerProvider;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AppsflyerTracker> appsflyerProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  private final Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  private final Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider;

  private final Provider<LastKnownLocationProvider> lastKnownLocationProviderProvider;

  private final Provider<NearestLocationsProvider> nearestLocationsProviderProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<SearchResultsNotifier> searchResultsNotifierProvider;

  /**
   * Stores the providers without checking or calling them. A null provider is accepted here and
   * only turns into a NullPointerException on the first get(). The parameter order is the order in
   * which get() later passes the resolved values, and it follows the delegate's constructor.
   */
  public CalbelorActivityDelegate_Factory(Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AppsflyerTracker> appsflyerProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProviderProvider,
      Provider<NearestLocationsProvider> nearestLocationsProviderProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchResultsNotifier> searchResultsNotifierProvider) {
    this.accountDataSynchronizerProvider = accountDataSynchronizerProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.appAnalyticsInteractorProvider = appAnalyticsInteractorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.appRouterProvider = appRouterProvider;
    this.appsflyerProvider = appsflyerProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.deeplinkResolverInteractorProvider = deeplinkResolverInteractorProvider;
    this.favoritesSynchronizerProvider = favoritesSynchronizerProvider;
    this.gatesLogosPrefetcherProvider = gatesLogosPrefetcherProvider;
    this.lastKnownLocationProviderProvider = lastKnownLocationProviderProvider;
    this.nearestLocationsProviderProvider = nearestLocationsProviderProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchResultsNotifierProvider = searchResultsNotifierProvider;
  }

  @Override
  public CalbelorActivityDelegate get() {
    // Java evaluates the arguments left to right, so the account data synchronizer is fetched
    // first and the search results notifier last. If one provider throws, the ones after it are
    // not asked and no delegate is made. Every call builds a new CalbelorActivityDelegate: two
    // get() calls give two delegates, even when both receive the same AppAnalytics from a caching
    // provider.
    return new CalbelorActivityDelegate(accountDataSynchronizerProvider.get(), appAnalyticsProvider.get(), appAnalyticsDataProvider.get(), appAnalyticsInteractorProvider.get(), appPreferencesProvider.get(), appRouterProvider.get(), appsflyerProvider.get(), buildInfoProvider.get(), currencyRepositoryProvider.get(), deeplinkResolverInteractorProvider.get(), favoritesSynchronizerProvider.get(), gatesLogosPrefetcherProvider.get(), lastKnownLocationProviderProvider.get(), nearestLocationsProviderProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get(), searchResultsNotifierProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same arguments in the same order. It adds no
   * checks, so a factory from create and one made with new behave alike.
   */
  public static CalbelorActivityDelegate_Factory create(Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AppsflyerTracker> appsflyerProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProviderProvider,
      Provider<NearestLocationsProvider> nearestLocationsProviderProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchResultsNotifier> searchResultsNotifierProvider) {
    return new CalbelorActivityDelegate_Factory(accountDataSynchronizerProvider, appAnalyticsProvider, appAnalyticsDataProvider, appAnalyticsInteractorProvider, appPreferencesProvider, appRouterProvider, appsflyerProvider, buildInfoProvider, currencyRepositoryProvider, deeplinkResolverInteractorProvider, favoritesSynchronizerProvider, gatesLogosPrefetcherProvider, lastKnownLocationProviderProvider, nearestLocationsProviderProvider, profilePreferencesProvider, rxSchedulersProvider, searchPreferencesProvider, searchResultsNotifierProvider);
  }
}
