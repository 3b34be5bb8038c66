/*
 * Assembles a CalbelorActivityDelegate from ten upstream API objects that a caller passes to the
 * Builder, and build() refuses to proceed until all ten are set. The constructor hands them to
 * initialize, which wraps each API accessor in a small Provider class. It then layers two cached
 * helpers, and finally the cached delegate, over those providers. Apart from those three cached
 * objects, every request goes back to the matching API method, and a null result there fails with
 * a NullPointerException.
 */
package com.calbelor;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.deeplink.DeeplinkResolverApi;
import com.calbelor.deeplink.DeeplinkResolverInteractor;
import com.calbelor.gates.GatesLogosPrefetcher;
import com.calbelor.gates.GatesLogosPrefetcher_Factory;
import com.calbelor.notifier.SearchResultsNotifier;
import com.calbelor.notifier.SearchResultsNotifier_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.AppForegroundStateProvider;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the dependencies of CalbelorActivityDelegate from ten upstream API objects. Each
 * component instance keeps its own single delegate, GatesLogosPrefetcher and
 * SearchResultsNotifier. Everything else is looked up from the APIs again on every request.
 */
public final class DaggerCalbelorActivityDelegateComponent implements CalbelorActivityDelegateComponent {
  /**
   * Public and non-final, so code holding the component can replace a provider after construction.
   * Only calbelorActivityDelegateProvider is read again later, by calbelorActivityDelegate. The
   * others matter only through the factories that captured them in initialize, and those factories
   * keep the old objects.
   */
  public Provider<AccountDataSynchronizer> accountDataSynchronizerProvider;
  public Provider<AppAnalytics> appAnalyticsProvider;
  public Provider<AppAnalyticsData> appAnalyticsDataProvider;
  public Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;
  public Provider<AppPreferences> appPreferencesProvider;
  public Provider<AppRouter> appRouterProvider;
  public Provider<AppsflyerTracker> appsflyerTrackerProvider;
  public Provider<BuildInfo> buildInfoProvider;
  public Provider<CurrencyRepository> currencyRepositoryProvider;
  public Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;
  public Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;
  /**
   * Consumed in this class only by the logos prefetcher's factory, together with
   * deviceInfoProvider.
   */
  public Provider<Resources> resourcesProvider;
  public Provider<DeviceInfo> deviceInfoProvider;
  /**
   * Built from resourcesProvider and deviceInfoProvider and wrapped in DoubleCheck, so every get()
   * on it returns one prefetcher for this component.
   */
  public Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider;
  public Provider<LastKnownLocationProvider> lastKnownLocationProvider;
  public Provider<NearestLocationsProvider> nearestLocationsProvider;
  public Provider<ProfilePreferences> profilePreferencesProvider;
  /**
   * The only API-backed provider shared by two consumers. The notifier's factory and the
   * delegate's factory both receive this same object, but each get() on it still asks coreUtilsApi
   * again.
   */
  public Provider<RxSchedulers> rxSchedulersProvider;
  public Provider<SearchPreferences> searchPreferencesProvider;
  /**
   * This field and the five after it feed only the notifier's factory, never the delegate's
   * factory directly.
   */
  public Provider<Application> applicationProvider;
  public Provider<SearchRepository> searchRepositoryProvider;
  public Provider<AppForegroundStateProvider> appForegroundStateProvider;
  public Provider<StringProvider> stringProvider;
  public Provider<SearchAnalytics> searchAnaliticsProvider;
  public Provider<SearchAnalyticsData> searchAnaliticsDataProvider;
  /**
   * Seven providers go in, and DoubleCheck keeps the first notifier built and hands it back on
   * every later get().
   */
  public Provider<SearchResultsNotifier> searchResultsNotifierProvider;
  /**
   * Read by calbelorActivityDelegate, so assigning another provider here after construction
   * changes what that method returns.
   */
  public Provider<CalbelorActivityDelegate> calbelorActivityDelegateProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that none of
   * the ten arguments is null. The constructor itself checks nothing.
   */
  private DaggerCalbelorActivityDelegateComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      CoreAccountDataSyncApi coreAccountDataSyncApiParam, CoreLocationApi coreLocationApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      DeeplinkResolverApi deeplinkResolverApiParam, CalbelorSdkApi calbelorSdkApiParam,
      SearchAnalyticsApi searchAnalyticsApiParam) {
    // The providers must exist before calbelorActivityDelegate is called, so this runs from the
    // constructor.
    initialize(appAnalyticsApiParam, applicationApiParam, baseAnalyticsApiParam, coreAccountDataSyncApiParam, coreLocationApiParam, coreProfileApiParam, coreUtilsApiParam, deeplinkResolverApiParam, calbelorSdkApiParam, searchAnalyticsApiParam);
  }

  /**
   * Returns a fresh, empty Builder. Separate builders share nothing, so components built from them
   * share no cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Public and final. A second call replaces all twenty-seven providers, including the cached
   * delegate provider, so the next calbelorActivityDelegate call builds a new delegate while
   * delegates obtained earlier keep their old dependencies.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final AppAnalyticsApi appAnalyticsApiParam,
      final ApplicationApi applicationApiParam, final BaseAnalyticsApi baseAnalyticsApiParam,
      final CoreAccountDataSyncApi coreAccountDataSyncApiParam,
      final CoreLocationApi coreLocationApiParam, final CoreProfileApi coreProfileApiParam,
      final CoreUtilsApi coreUtilsApiParam, final DeeplinkResolverApi deeplinkResolverApiParam,
      final CalbelorSdkApi calbelorSdkApiParam, final SearchAnalyticsApi searchAnalyticsApiParam) {
    // No API method is called here, because each Provide class only stores its API. A failing or
    // null-returning accessor therefore surfaces later, at the first get() that reaches it.
    this.accountDataSynchronizerProvider = new ProvideAccountDataSynchronizer(coreAccountDataSyncApiParam);
    this.appAnalyticsProvider = new ProvideAppAnalytics(appAnalyticsApiParam);
    this.appAnalyticsDataProvider = new ProvideAppAnalyticsData(appAnalyticsApiParam);
    this.appAnalyticsInteractorProvider = new ProvideAppAnalyticsInteractor(appAnalyticsApiParam);
    this.appPreferencesProvider = new ProvideAppPreferences(applicationApiParam);
    this.appRouterProvider = new ProvideAppRouter(applicationApiParam);
    this.appsflyerTrackerProvider = new ProvideAppsflyerTracker(baseAnalyticsApiParam);
    this.buildInfoProvider = new ProvideBuildInfo(applicationApiParam);
    // The SDK API backs three providers: currency, search preferences and search repository. The
    // first two go to the delegate, and the repository goes to the notifier.
    this.currencyRepositoryProvider = new ProvideCurrencyRepository(calbelorSdkApiParam);
    this.deeplinkResolverInteractorProvider = new ProvideDeeplinkResolverInteractor(deeplinkResolverApiParam);
    this.favoritesSynchronizerProvider = new ProvideFavoritesSynchronizer(coreAccountDataSyncApiParam);
    this.resourcesProvider = new ProvideResources(applicationApiParam);
    this.deviceInfoProvider = new ProvideDeviceInfo(coreUtilsApiParam);
    // Both input providers must already be assigned, because Java passes the fields' current
    // values; placed after this line, the factory would receive null. The factory is given
    // provider objects, so neither Resources nor DeviceInfo is fetched at this point.
    this.gatesLogosPrefetcherProvider = DoubleCheck.provider(GatesLogosPrefetcher_Factory.create(resourcesProvider, deviceInfoProvider));
    this.lastKnownLocationProvider = new ProvideLastKnownLocationProvider(coreLocationApiParam);
    this.nearestLocationsProvider = new ProvideNearestLocationsProvider(coreLocationApiParam);
    // coreProfileApi, coreLocationApi, baseAnalyticsApi and deeplinkResolverApi are each read
    // through one or two providers only, and all of those go straight to the delegate.
    this.profilePreferencesProvider = new ProvideProfilePreferences(coreProfileApiParam);
    this.rxSchedulersProvider = new ProvideRxSchedulers(coreUtilsApiParam);
    this.searchPreferencesProvider = new ProvideSearchPreferences(calbelorSdkApiParam);
    // applicationApi backs five providers. Three go to the delegate, resources goes to the
    // prefetcher, and this one goes to the notifier.
    this.applicationProvider = new ProvideApplication(applicationApiParam);
    this.searchRepositoryProvider = new ProvideSearchRepository(calbelorSdkApiParam);
    this.appForegroundStateProvider = new ProvideAppForegroundStateProvider(coreUtilsApiParam);
    this.stringProvider = new ProvideStringProvider(coreUtilsApiParam);
    this.searchAnaliticsProvider = new ProvideSearchAnalytics(searchAnalyticsApiParam);
    this.searchAnaliticsDataProvider = new ProvideSearchAnalyticsData(searchAnalyticsApiParam);
    // Same ordering rule as the prefetcher: all seven inputs, including rxSchedulersProvider, are
    // assigned above this line.
    this.searchResultsNotifierProvider = DoubleCheck.provider(SearchResultsNotifier_Factory.create(applicationProvider, searchRepositoryProvider, appForegroundStateProvider, stringProvider, rxSchedulersProvider, searchAnaliticsProvider, searchAnaliticsDataProvider));
    // Assigned last because it consumes eighteen of the providers above, including the two cached
    // ones. With DoubleCheck, the delegate is created on the first calbelorActivityDelegate call
    // and reused afterwards.
    this.calbelorActivityDelegateProvider = DoubleCheck.provider(CalbelorActivityDelegate_Factory.create(accountDataSynchronizerProvider, appAnalyticsProvider, appAnalyticsDataProvider, appAnalyticsInteractorProvider, appPreferencesProvider, appRouterProvider, appsflyerTrackerProvider, buildInfoProvider, currencyRepositoryProvider, deeplinkResolverInteractorProvider, favoritesSynchronizerProvider, gatesLogosPrefetcherProvider, lastKnownLocationProvider, nearestLocationsProvider, profilePreferencesProvider, rxSchedulersProvider, searchPreferencesProvider, searchResultsNotifierProvider));
  }

  @Override
  public CalbelorActivityDelegate calbelorActivityDelegate() {
    // DoubleCheck locks on first use, so concurrent first calls still get one delegate. If
    // building it throws, for example because an API accessor returned null, nothing is cached and
    // the next call tries again.
    return calbelorActivityDelegateProvider.get();
  }

  /**
   * Collects the ten APIs, and each setter returns the builder for chaining. Calling a setter
   * twice keeps the last value. The fields are public, so assigning one directly skips the
   * setter's null check, though build() still rejects any left null.
   */
  public static final class Builder {
    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public CoreAccountDataSyncApi coreAccountDataSyncApi;

    public CoreLocationApi coreLocationApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public DeeplinkResolverApi deeplinkResolverApi;

    public CalbelorSdkApi calbelorSdkApi;

    public SearchAnalyticsApi searchAnalyticsApi;

    private Builder() {
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      // Rejects null at once with a NullPointerException, before build() is ever reached; the
      // other nine setters behave the same way.
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    public Builder coreAccountDataSyncApi(CoreAccountDataSyncApi coreAccountDataSyncApi) {
      this.coreAccountDataSyncApi = Preconditions.checkNotNull(coreAccountDataSyncApi);
      return this;
    }

    public Builder coreLocationApi(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = Preconditions.checkNotNull(coreLocationApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder deeplinkResolverApi(DeeplinkResolverApi deeplinkResolverApi) {
      this.deeplinkResolverApi = Preconditions.checkNotNull(deeplinkResolverApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * The checks run in the listed order and each throws IllegalStateException naming the missing
     * API type, so only the first unset API is reported. The builder stays usable afterwards. For
     * example, two build() calls give two components, and calling calbelorActivityDelegate twice
     * on each yields two distinct delegates in total, not one or four.
     */
    public CalbelorActivityDelegateComponent build() {
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreAccountDataSyncApi, CoreAccountDataSyncApi.class);
      Preconditions.checkBuilderRequirement(coreLocationApi, CoreLocationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(deeplinkResolverApi, DeeplinkResolverApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(searchAnalyticsApi, SearchAnalyticsApi.class);
      // The builder keeps its references, so components built from one builder share the same ten
      // API objects even though their caches differ.
      return new DaggerCalbelorActivityDelegateComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreAccountDataSyncApi, coreLocationApi, coreProfileApi, coreUtilsApi, deeplinkResolverApi, calbelorSdkApi, searchAnalyticsApi);
    }
  }

  /**
   * Adapts one API accessor to Provider and keeps no result. Every get() calls
   * accountDataSynchronizer() again, and whatever that returns, the same object or a new one,
   * passes straight through.
   */
  private static class ProvideAccountDataSynchronizer implements Provider<AccountDataSynchronizer> {
    public final CoreAccountDataSyncApi coreAccountDataSyncApi;

    public ProvideAccountDataSynchronizer(CoreAccountDataSyncApi coreAccountDataSyncApi) {
      this.coreAccountDataSyncApi = coreAccountDataSyncApi;
    }

    @Override
    public AccountDataSynchronizer get() {
      // A null from the API becomes a NullPointerException carrying this message, thrown to
      // whoever called get(). Every other adapter below does the same for its own accessor.
      return Preconditions.checkNotNull(coreAccountDataSyncApi.accountDataSynchronizer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The first of three adapters backed by the same appAnalyticsApi. They share that object, but
   * each calls a different accessor, and all three results go to the delegate.
   */
  private static class ProvideAppAnalytics implements Provider<AppAnalytics> {
    public final AppAnalyticsApi appAnalyticsApi;

    public ProvideAppAnalytics(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideAppAnalyticsData implements Provider<AppAnalyticsData> {
    public final AppAnalyticsApi appAnalyticsApi;

    public ProvideAppAnalyticsData(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalyticsData get() {
      return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideAppAnalyticsInteractor implements Provider<AppAnalyticsInteractor> {
    public final AppAnalyticsApi appAnalyticsApi;

    public ProvideAppAnalyticsInteractor(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = appAnalyticsApi;
    }

    @Override
    public AppAnalyticsInteractor get() {
      return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of five adapters over applicationApi. Like the others, it adds nothing but the null check.
   */
  private static class ProvideAppPreferences implements Provider<AppPreferences> {
    public final ApplicationApi applicationApi;

    public ProvideAppPreferences(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(applicationApi.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideAppRouter implements Provider<AppRouter> {
    public final ApplicationApi applicationApi;

    public ProvideAppRouter(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only reader of baseAnalyticsApi in this class.
   */
  private static class ProvideAppsflyerTracker implements Provider<AppsflyerTracker> {
    public final BaseAnalyticsApi baseAnalyticsApi;

    public ProvideAppsflyerTracker(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = baseAnalyticsApi;
    }

    @Override
    public AppsflyerTracker get() {
      return Preconditions.checkNotNull(baseAnalyticsApi.appsflyerTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideBuildInfo implements Provider<BuildInfo> {
    public final ApplicationApi applicationApi;

    public ProvideBuildInfo(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideCurrencyRepository implements Provider<CurrencyRepository> {
    public final CalbelorSdkApi calbelorSdkApi;

    public ProvideCurrencyRepository(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public CurrencyRepository get() {
      return Preconditions.checkNotNull(calbelorSdkApi.currencyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * deeplinkResolverApi is read only here, and the result goes to the delegate.
   */
  private static class ProvideDeeplinkResolverInteractor implements Provider<DeeplinkResolverInteractor> {
    public final DeeplinkResolverApi deeplinkResolverApi;

    public ProvideDeeplinkResolverInteractor(DeeplinkResolverApi deeplinkResolverApi) {
      this.deeplinkResolverApi = deeplinkResolverApi;
    }

    @Override
    public DeeplinkResolverInteractor get() {
      return Preconditions.checkNotNull(deeplinkResolverApi.deeplinkResolverInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shares coreAccountDataSyncApi with ProvideAccountDataSynchronizer. The two accessors are
   * called independently, each on its own get().
   */
  private static class ProvideFavoritesSynchronizer implements Provider<FavoritesSynchronizer> {
    public final CoreAccountDataSyncApi coreAccountDataSyncApi;

    public ProvideFavoritesSynchronizer(CoreAccountDataSyncApi coreAccountDataSyncApi) {
      this.coreAccountDataSyncApi = coreAccountDataSyncApi;
    }

    @Override
    public FavoritesSynchronizer get() {
      return Preconditions.checkNotNull(coreAccountDataSyncApi.favoritesSynchronizer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reached in this class only through the prefetcher's factory, never directly by the delegate's
   * factory.
   */
  private static class ProvideResources implements Provider<Resources> {
    public final ApplicationApi applicationApi;

    public ProvideResources(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(applicationApi.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of four adapters over coreUtilsApi, and the only one whose result serves the prefetcher.
   */
  private static class ProvideDeviceInfo implements Provider<DeviceInfo> {
    public final CoreUtilsApi coreUtilsApi;

    public ProvideDeviceInfo(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both location adapters share coreLocationApi, and both results go to the delegate.
   */
  private static class ProvideLastKnownLocationProvider implements Provider<LastKnownLocationProvider> {
    public final CoreLocationApi coreLocationApi;

    public ProvideLastKnownLocationProvider(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = coreLocationApi;
    }

    @Override
    public LastKnownLocationProvider get() {
      return Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideNearestLocationsProvider implements Provider<NearestLocationsProvider> {
    public final CoreLocationApi coreLocationApi;

    public ProvideNearestLocationsProvider(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = coreLocationApi;
    }

    @Override
    public NearestLocationsProvider get() {
      return Preconditions.checkNotNull(coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only reader of coreProfileApi.
   */
  private static class ProvideProfilePreferences implements Provider<ProfilePreferences> {
    public final CoreProfileApi coreProfileApi;

    public ProvideProfilePreferences(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = coreProfileApi;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its single instance is handed to both the notifier's factory and the delegate's factory. A
   * null schedulers object therefore fails whichever of them asks first.
   */
  private static class ProvideRxSchedulers implements Provider<RxSchedulers> {
    public final CoreUtilsApi coreUtilsApi;

    public ProvideRxSchedulers(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideSearchPreferences implements Provider<SearchPreferences> {
    public final CalbelorSdkApi calbelorSdkApi;

    public ProvideSearchPreferences(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the notifier's factory.
   */
  private static class ProvideApplication implements Provider<Application> {
    public final ApplicationApi applicationApi;

    public ProvideApplication(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The SDK's search repository goes only to the notifier, not to the delegate.
   */
  private static class ProvideSearchRepository implements Provider<SearchRepository> {
    public final CalbelorSdkApi calbelorSdkApi;

    public ProvideSearchRepository(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Also used only by the notifier. Each get() asks coreUtilsApi again rather than reusing an
   * earlier result.
   */
  private static class ProvideAppForegroundStateProvider implements Provider<AppForegroundStateProvider> {
    public final CoreUtilsApi coreUtilsApi;

    public ProvideAppForegroundStateProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public AppForegroundStateProvider get() {
      return Preconditions.checkNotNull(coreUtilsApi.appForegroundStateProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The last of the four coreUtilsApi adapters. Like appForegroundStateProvider, its result feeds
   * the notifier only.
   */
  private static class ProvideStringProvider implements Provider<StringProvider> {
    public final CoreUtilsApi coreUtilsApi;

    public ProvideStringProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter and ProvideSearchAnalyticsData are the only readers of searchAnalyticsApi, and
   * both feed the notifier only.
   */
  private static class ProvideSearchAnalytics implements Provider<SearchAnalytics> {
    public final SearchAnalyticsApi searchAnalyticsApi;

    public ProvideSearchAnalytics(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = searchAnalyticsApi;
    }

    @Override
    public SearchAnalytics get() {
      return Preconditions.checkNotNull(searchAnalyticsApi.searchAnalitics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideSearchAnalyticsData implements Provider<SearchAnalyticsData> {
    public final SearchAnalyticsApi searchAnalyticsApi;

    public ProvideSearchAnalyticsData(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = searchAnalyticsApi;
    }

    /**
     * Like every adapter here, it caches nothing: the cached notifier is the only place where its
     * result is held for the component's life.
     */
    @Override
    public SearchAnalyticsData get() {
      return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
