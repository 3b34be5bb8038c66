/*
 * Wires the search feature's object graph with Dagger. Every service taken from a
 * SearchFeatureDependencies instance is exposed as a Provider, and the search initial data, search
 * parameters, search router and search presenter are built as cached objects. Wrapping a Provider
 * in DoubleCheck makes it create its object at most once per component instance, on the first
 * get(). The results list and results map subcomponents are created fresh on each request. They
 * read the outer component's Provider fields, so they share its cached objects while caching their
 * own interactors and presenters. A component can only be obtained through builder(), and the
 * dependencies object must be supplied before build().
 */
package com.calbelor.ui.screen.search;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.UserLocationInteractor;
import com.calbelor.ui.screen.map.UserLocationInteractor_Factory;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorComponent;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorPresenter;
import com.calbelor.ui.screen.search.list.ResultsListComponent;
import com.calbelor.ui.screen.search.list.ResultsListPresenter;
import com.calbelor.ui.screen.search.list.ResultsListPresenter_Factory;
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor;
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor_Factory;
import com.calbelor.ui.screen.search.list.interactor.ResultsProcessor;
import com.calbelor.ui.screen.search.list.interactor.ResultsProcessor_Factory;
import com.calbelor.ui.screen.search.map.ResultsMapComponent;
import com.calbelor.ui.screen.search.map.ResultsMapModule;
import com.calbelor.ui.screen.search.map.ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory;
import com.calbelor.ui.screen.search.map.ResultsMapPresenter;
import com.calbelor.ui.screen.search.map.ResultsMapPresenter_Factory;
import com.calbelor.ui.screen.search.map.ResultsMapRouter;
import com.calbelor.ui.screen.search.map.ResultsMapRouter_Factory;
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent;
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent_DataModule_ProvideInitialDataFactory;
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter;
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer;
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer_Factory;
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor;
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor_Factory;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchFeatureComponent implements SearchFeatureComponent {
  /**
   * Each Provider field is assigned once, in initialize(). The Dependency* adapters call
   * SearchFeatureDependencies again on every get(), while the DoubleCheck-wrapped ones keep and
   * return their first result.
   */
  public Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<CurrencySignFormatter> currencySignFormatterProvider;

  public Provider<DeveloperPreferences> developerPreferencesProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<SearchFeatureExternalNavigator> externalNavigatorProvider;

  public Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider;

  public Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  public Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Cached per component. The first get() builds the initial data from SearchScreenModule and the
   * search repository, and every later get() returns that same object.
   */
  public Provider<SearchInitialData> searchInitialDataProvider;

  /**
   * Derived from the cached initial data, so the router, the list processor, the map interactor,
   * the POI zone interactor and every hotel group presenter see one SearchParams instance per
   * component.
   */
  public Provider<SearchParams> searchParamsProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * One router per component, injected into SearchPresenter, ResultsListPresenter,
   * ResultsMapRouter, ResultsMapPresenter and each HotelGroupPresenter, and also returned by
   * router().
   */
  public Provider<SearchRouter> searchRouterProvider;

  /**
   * Cached, so presenter() returns the same SearchPresenter on every call for the life of this
   * component.
   */
  public Provider<SearchPresenter> searchPresenterProvider;

  public Provider<FavoritesRepository> favoritesRepositoryProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<FavoritesAnalytics> favoriteAnalyticsProvider;

  public Provider<ValueProvider> valueProvider;

  public Provider<PriceFormatter> priceFormatterProvider;

  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<SearchPreferences> searchPreferencesProvider;

  public Provider<MrButler> mrButlerProvider;

  public Provider<LocationProvider> locationProvider;

  /**
   * Kept as a field because the subcomponents' presenter() and valueProvider() methods call it
   * directly on each request instead of going through the Provider fields.
   */
  public final SearchFeatureDependencies searchFeatureDependencies;

  /**
   * Reached only from Builder.build(), which has already checked that the dependencies object is
   * present.
   */
  private DaggerSearchFeatureComponent(SearchScreenModule searchScreenModuleParam,
      SearchFeatureDependencies searchFeatureDependenciesParam) {
    // Assigned before initialize(). initialize() itself uses the parameter, but the inner
    // subcomponent classes read this field later.
    this.searchFeatureDependencies = searchFeatureDependenciesParam;
    initialize(searchScreenModuleParam, searchFeatureDependenciesParam);
  }

  /**
   * The returned builder is empty; searchFeatureDependencies(...) must be called on it before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order and creates no objects; objects are built lazily on
   * the first get(). Each create(...) call receives the current value of the fields passed to it.
   * A provider must therefore be assigned before any statement that passes it on: moving the
   * searchRepositoryProvider assignment below the initial-data one would hand that factory a null
   * provider.
   */
  public final void initialize(final SearchScreenModule searchScreenModuleParam,
      final SearchFeatureDependencies searchFeatureDependenciesParam) {
    this.appAnalyticsDataProvider = new DependencyAppAnalyticsData(searchFeatureDependenciesParam);
    this.buildInfoProvider = new DependencyBuildInfo(searchFeatureDependenciesParam);
    this.deviceInfoProvider = new DependencyDeviceInfo(searchFeatureDependenciesParam);
    this.filtersAnalyticsInteractorProvider = new DependencyFiltersAnalyticsInteractor(searchFeatureDependenciesParam);
    this.filtersRepositoryProvider = new DependencyFiltersRepository(searchFeatureDependenciesParam);
    this.searchProgressBarInteractorProvider = new DependencySearchProgressBarInteractor(searchFeatureDependenciesParam);
    this.rateUsConditionsTrackerProvider = new DependencyRateUsConditionsTracker(searchFeatureDependenciesParam);
    this.remoteConfigRepositoryProvider = new DependencyRemoteConfigRepository(searchFeatureDependenciesParam);
    this.rxSchedulersProvider = new DependencyRxSchedulers(searchFeatureDependenciesParam);
    this.searchAnalyticsInteractorProvider = new DependencySearchAnalyticsInteractor(searchFeatureDependenciesParam);
    this.searchRepositoryProvider = new DependencySearchRepository(searchFeatureDependenciesParam);
    // Start of the cached chain: initial data feeds searchParamsProvider, and the router and
    // presenter below need search params in turn.
    this.searchInitialDataProvider = DoubleCheck.provider(SearchScreenModule_SearchInitialDataFactory.create(searchScreenModuleParam, searchRepositoryProvider));
    this.appRouterProvider = new DependencyAppRouter(searchFeatureDependenciesParam);
    this.externalNavigatorProvider = new DependencyExternalNavigator(searchFeatureDependenciesParam);
    // Built from the cached initial data rather than from the repository directly, so the
    // parameters always match the initial data this component holds.
    this.searchParamsProvider = DoubleCheck.provider(SearchScreenModule_SearchParamsFactory.create(searchScreenModuleParam, searchInitialDataProvider));
    this.stringProvider = new DependencyStringProvider(searchFeatureDependenciesParam);
    // Needs searchParamsProvider and stringProvider, both assigned just above. The router is
    // cached, so the presenter below and router() share the one instance.
    this.searchRouterProvider = DoubleCheck.provider(SearchRouter_Factory.create(appRouterProvider, deviceInfoProvider, externalNavigatorProvider, searchParamsProvider, stringProvider));
    // Takes thirteen providers. The router it receives is the cached one, so navigation from the
    // presenter goes through the same SearchRouter that router() returns.
    this.searchPresenterProvider = DoubleCheck.provider(SearchPresenter_Factory.create(appAnalyticsDataProvider, buildInfoProvider, deviceInfoProvider, filtersAnalyticsInteractorProvider, filtersRepositoryProvider, searchProgressBarInteractorProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchAnalyticsInteractorProvider, searchInitialDataProvider, searchRepositoryProvider, searchRouterProvider));
    // The adapters assigned from here down are read only by the results list and results map
    // subcomponents. Those subcomponents capture these fields when they are constructed, which is
    // safe because initialize() finishes inside this component's constructor.
    this.favoritesRepositoryProvider = new DependencyFavoritesRepository(searchFeatureDependenciesParam);
    this.profilePreferencesProvider = new DependencyProfilePreferences(searchFeatureDependenciesParam);
    this.appPreferencesProvider = new DependencyAppPreferences(searchFeatureDependenciesParam);
    this.developerPreferencesProvider = new DependencyDeveloperPreferences(searchFeatureDependenciesParam);
    this.favoriteAnalyticsProvider = new DependencyFavoriteAnalytics(searchFeatureDependenciesParam);
    this.valueProvider = new DependencyValueProvider(searchFeatureDependenciesParam);
    this.priceFormatterProvider = new DependencyPriceFormatter(searchFeatureDependenciesParam);
    this.currencySignFormatterProvider = new DependencyCurrencySignFormatter(searchFeatureDependenciesParam);
    this.calbelorApiProvider = new DependencyCalbelorApi(searchFeatureDependenciesParam);
    this.searchPreferencesProvider = new DependencySearchPreferences(searchFeatureDependenciesParam);
    this.mrButlerProvider = new DependencyMrButler(searchFeatureDependenciesParam);
    this.locationProvider = new DependencyLocationProvider(searchFeatureDependenciesParam);
  }

  /**
   * The first call creates the presenter along with the cached initial data, params and router it
   * depends on. Later calls return the same instance.
   */
  @Override
  public SearchPresenter presenter() {
    return searchPresenterProvider.get();
  }

  /**
   * Returns the same cached router that was injected into SearchPresenter.
   */
  @Override
  public SearchRouter router() {
    return searchRouterProvider.get();
  }

  /**
   * Each call builds a new subcomponent with its own cached processor, interactor and presenter.
   * Two calls therefore give two independent ResultsListPresenter objects, while the outer
   * component's cached params and router stay shared.
   */
  @Override
  public ResultsListComponent resultsListComponent() {
    return new ResultsListComponentImpl();
  }

  /**
   * Each call builds a new map subcomponent with its own ResultsMapModule, clusterer, map
   * interactor and POI zone selector interactor.
   */
  @Override
  public ResultsMapComponent resultsMapComponent() {
    return new ResultsMapComponentImpl();
  }

  /**
   * Collects the component's two inputs. Only the dependencies object has a setter. If
   * searchScreenModule has not been assigned directly, build() creates a default module.
   */
  public static final class Builder {
    public SearchScreenModule searchScreenModule;

    public SearchFeatureDependencies searchFeatureDependencies;

    private Builder() {
    }

    public Builder searchFeatureDependencies(SearchFeatureDependencies searchFeatureDependencies) {
      // A null argument fails here at once with NullPointerException instead of later in build().
      this.searchFeatureDependencies = Preconditions.checkNotNull(searchFeatureDependencies);
      return this;
    }

    public SearchFeatureComponent build() {
      // Falls back to a module built with its no-argument constructor.
      if (searchScreenModule == null) {
        this.searchScreenModule = new SearchScreenModule();
      }
      // Throws IllegalStateException if searchFeatureDependencies(...) was never called.
      Preconditions.checkBuilderRequirement(searchFeatureDependencies, SearchFeatureDependencies.class);
      // Every build() call creates a separate component, so the cached objects are per built
      // component, not global.
      return new DaggerSearchFeatureComponent(searchScreenModule, searchFeatureDependencies);
    }
  }

  /**
   * Adapts one SearchFeatureDependencies method into a Provider without caching. Every get() calls
   * appAnalyticsData() again, so whether callers share an instance depends on the dependencies
   * object. The other Dependency* classes here follow the same pattern for their own method.
   */
  private static class DependencyAppAnalyticsData implements Provider<AppAnalyticsData> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyAppAnalyticsData(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public AppAnalyticsData get() {
      AppAnalyticsData result = searchFeatureDependencies.appAnalyticsData();
      // A null from the dependencies object becomes a NullPointerException with this message at
      // the moment a consumer asks for the value, not when the component is built.
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Consumed by the search router and presenter, the results list processor and interactor, and
   * the results map router and presenter.
   */
  private static class DependencyDeviceInfo implements Provider<DeviceInfo> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyDeviceInfo(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public DeviceInfo get() {
      DeviceInfo result = searchFeatureDependencies.deviceInfo();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * In this component, only SearchPresenter receives it.
   */
  private static class DependencyFiltersAnalyticsInteractor implements Provider<FiltersAnalyticsInteractor> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyFiltersAnalyticsInteractor(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FiltersAnalyticsInteractor get() {
      FiltersAnalyticsInteractor result = searchFeatureDependencies.filtersAnalyticsInteractor();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * In this component, only SearchPresenter receives it.
   */
  private static class DependencySearchProgressBarInteractor implements Provider<SearchProgressBarInteractor> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencySearchProgressBarInteractor(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchProgressBarInteractor get() {
      SearchProgressBarInteractor result = searchFeatureDependencies.searchProgressBarInteractor();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * In this component, only SearchPresenter receives it.
   */
  private static class DependencyRateUsConditionsTracker implements Provider<RateUsConditionsTracker> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyRateUsConditionsTracker(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public RateUsConditionsTracker get() {
      RateUsConditionsTracker result = searchFeatureDependencies.rateUsConditionsTracker();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * In this component, only SearchPresenter receives it.
   */
  private static class DependencyRemoteConfigRepository implements Provider<HlRemoteConfigRepository> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyRemoteConfigRepository(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public HlRemoteConfigRepository get() {
      HlRemoteConfigRepository result = searchFeatureDependencies.remoteConfigRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds SearchPresenter and ResultsListPresenter. HotelGroupPresenter instead calls
   * searchAnalyticsInteractor() on the dependencies object directly.
   */
  private static class DependencySearchAnalyticsInteractor implements Provider<SearchAnalyticsInteractor> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencySearchAnalyticsInteractor(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchAnalyticsInteractor get() {
      SearchAnalyticsInteractor result = searchFeatureDependencies.searchAnalyticsInteractor();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Only ResultsListPresenter receives it.
   */
  private static class DependencyAppPreferences implements Provider<AppPreferences> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyAppPreferences(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public AppPreferences get() {
      AppPreferences result = searchFeatureDependencies.appPreferences();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds ResultsListPresenter. HotelGroupPresenter calls favoriteAnalytics() directly rather than
   * using this adapter.
   */
  private static class DependencyFavoriteAnalytics implements Provider<FavoritesAnalytics> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyFavoriteAnalytics(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FavoritesAnalytics get() {
      FavoritesAnalytics result = searchFeatureDependencies.favoriteAnalytics();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Used only by the POI zone selector interactor in the map subcomponent.
   */
  private static class DependencyCalbelorApi implements Provider<CalbelorApi> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyCalbelorApi(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public CalbelorApi get() {
      CalbelorApi result = searchFeatureDependencies.calbelorApi();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Only ResultsMapPresenter receives it.
   */
  private static class DependencySearchPreferences implements Provider<SearchPreferences> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencySearchPreferences(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchPreferences get() {
      SearchPreferences result = searchFeatureDependencies.searchPreferences();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Paired with the MrButler adapter to build UserLocationInteractor in the map subcomponent.
   */
  private static class DependencyLocationProvider implements Provider<LocationProvider> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyLocationProvider(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public LocationProvider get() {
      LocationProvider result = searchFeatureDependencies.locationProvider();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * A non-static inner class, so it reaches the outer providers through
   * DaggerSearchFeatureComponent.this. Its cached objects live as long as this subcomponent
   * instance.
   */
  private final class ResultsListComponentImpl implements ResultsListComponent {
    public Provider<ResultsProcessor> resultsProcessorProvider;

    public Provider<ResultsListInteractor> resultsListInteractorProvider;

    public Provider<ResultsListPresenter> resultsListPresenterProvider;

    private ResultsListComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // Assigned first because the interactor's factory receives this field's current value on the
      // next statement.
      this.resultsProcessorProvider = DoubleCheck.provider(ResultsProcessor_Factory.create(DaggerSearchFeatureComponent.this.buildInfoProvider, DaggerSearchFeatureComponent.this.deviceInfoProvider, DaggerSearchFeatureComponent.this.searchParamsProvider, DaggerSearchFeatureComponent.this.favoritesRepositoryProvider, DaggerSearchFeatureComponent.this.profilePreferencesProvider, DaggerSearchFeatureComponent.this.searchRepositoryProvider, DaggerSearchFeatureComponent.this.filtersRepositoryProvider, DaggerSearchFeatureComponent.this.stringProvider));
      // Receives this subcomponent's cached processor, so the interactor and any other consumer
      // here share one ResultsProcessor.
      this.resultsListInteractorProvider = DoubleCheck.provider(ResultsListInteractor_Factory.create(DaggerSearchFeatureComponent.this.deviceInfoProvider, DaggerSearchFeatureComponent.this.filtersRepositoryProvider, DaggerSearchFeatureComponent.this.favoritesRepositoryProvider, DaggerSearchFeatureComponent.this.rxSchedulersProvider, DaggerSearchFeatureComponent.this.profilePreferencesProvider, resultsProcessorProvider));
      // Combines the subcomponent's interactor with outer providers, including the cached
      // searchRouterProvider, so list navigation goes through the same router as SearchPresenter.
      this.resultsListPresenterProvider = DoubleCheck.provider(ResultsListPresenter_Factory.create(resultsListInteractorProvider, DaggerSearchFeatureComponent.this.searchAnalyticsInteractorProvider, DaggerSearchFeatureComponent.this.searchRepositoryProvider, DaggerSearchFeatureComponent.this.filtersRepositoryProvider, DaggerSearchFeatureComponent.this.favoritesRepositoryProvider, DaggerSearchFeatureComponent.this.externalNavigatorProvider, DaggerSearchFeatureComponent.this.appPreferencesProvider, DaggerSearchFeatureComponent.this.developerPreferencesProvider, DaggerSearchFeatureComponent.this.rxSchedulersProvider, DaggerSearchFeatureComponent.this.searchRouterProvider, DaggerSearchFeatureComponent.this.appAnalyticsDataProvider, DaggerSearchFeatureComponent.this.favoriteAnalyticsProvider));
    }

    /**
     * Cached per subcomponent: repeated calls on one instance return the same presenter.
     */
    @Override
    public ResultsListPresenter presenter() {
      return resultsListPresenterProvider.get();
    }
  }

  /**
   * Map counterpart of the list subcomponent. It also holds providers for builders of its own
   * nested hotel group and POI zone selector subcomponents.
   */
  private final class ResultsMapComponentImpl implements ResultsMapComponent {
    /**
     * Field initializers run before the constructor body calls initialize(), so the module already
     * exists when the POI zone interactor factory receives it.
     */
    public final ResultsMapModule resultsMapModule = new ResultsMapModule();

    public Provider<ResultsClusterer> resultsClustererProvider;

    public Provider<PoiZoneSelectorInteractor> providePoiZoneSelectorInteractorProvider;

    public Provider<ResultsMapInteractor> resultsMapInteractorProvider;

    public Provider<HotelGroupComponent.Builder> hotelGroupComponentBuilderProvider;

    public Provider<PoiZoneSelectorComponent.Builder> poiZoneSelectorComponentBuilderProvider;

    public Provider<UserLocationInteractor> userLocationInteractorProvider;

    public Provider<ResultsMapRouter> resultsMapRouterProvider;

    public Provider<ResultsMapPresenter> resultsMapPresenterProvider;

    private ResultsMapComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // Depends only on the value provider. It is cached and handed to the map interactor.
      this.resultsClustererProvider = DoubleCheck.provider(ResultsClusterer_Factory.create(DaggerSearchFeatureComponent.this.valueProvider));
      // One POI zone selector interactor per map subcomponent. The map interactor and every
      // PoiZoneSelectorPresenter built below draw from this same DoubleCheck, so they work on one
      // shared instance.
      this.providePoiZoneSelectorInteractorProvider = DoubleCheck.provider(ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory.create(resultsMapModule, DaggerSearchFeatureComponent.this.calbelorApiProvider, DaggerSearchFeatureComponent.this.searchParamsProvider, DaggerSearchFeatureComponent.this.stringProvider));
      // Takes ten providers, including the clusterer and POI zone interactor assigned just above,
      // so those two assignments must stay earlier.
      this.resultsMapInteractorProvider = DoubleCheck.provider(ResultsMapInteractor_Factory.create(DaggerSearchFeatureComponent.this.searchRepositoryProvider, DaggerSearchFeatureComponent.this.filtersRepositoryProvider, DaggerSearchFeatureComponent.this.searchParamsProvider, DaggerSearchFeatureComponent.this.stringProvider, resultsClustererProvider, DaggerSearchFeatureComponent.this.profilePreferencesProvider, DaggerSearchFeatureComponent.this.favoritesRepositoryProvider, DaggerSearchFeatureComponent.this.priceFormatterProvider, DaggerSearchFeatureComponent.this.currencySignFormatterProvider, providePoiZoneSelectorInteractorProvider));
      // Each get() hands out a fresh subcomponent builder
      this.hotelGroupComponentBuilderProvider = new Provider<HotelGroupComponent.Builder>() {
        @Override
        public HotelGroupComponent.Builder get() {
          return new HotelGroupComponentBuilder();
        }
      };
      // Unlike the hotel group builder, the POI zone builder needs no inputs, so build() on it
      // cannot fail on a missing requirement.
      this.poiZoneSelectorComponentBuilderProvider = new Provider<PoiZoneSelectorComponent.Builder>() {
        @Override
        public PoiZoneSelectorComponent.Builder get() {
          return new PoiZoneSelectorComponentBuilder();
        }
      };
      // Not wrapped in DoubleCheck, so each get() on this provider creates a new
      // UserLocationInteractor.
      this.userLocationInteractorProvider = UserLocationInteractor_Factory.create(DaggerSearchFeatureComponent.this.mrButlerProvider, DaggerSearchFeatureComponent.this.locationProvider);
      // Receives builder providers rather than built subcomponents, so the map router can create
      // hotel group and POI zone selector components whenever it needs them. It also shares the
      // outer cached search router.
      this.resultsMapRouterProvider = DoubleCheck.provider(ResultsMapRouter_Factory.create(DaggerSearchFeatureComponent.this.deviceInfoProvider, DaggerSearchFeatureComponent.this.searchRouterProvider, DaggerSearchFeatureComponent.this.rxSchedulersProvider, hotelGroupComponentBuilderProvider, DaggerSearchFeatureComponent.this.appRouterProvider, DaggerSearchFeatureComponent.this.stringProvider, poiZoneSelectorComponentBuilderProvider));
      // Assigned last because it needs the map interactor, the map router and the user location
      // provider, all assigned above.
      this.resultsMapPresenterProvider = DoubleCheck.provider(ResultsMapPresenter_Factory.create(resultsMapInteractorProvider, DaggerSearchFeatureComponent.this.buildInfoProvider, DaggerSearchFeatureComponent.this.rxSchedulersProvider, DaggerSearchFeatureComponent.this.searchPreferencesProvider, DaggerSearchFeatureComponent.this.appRouterProvider, DaggerSearchFeatureComponent.this.searchRouterProvider, resultsMapRouterProvider, DaggerSearchFeatureComponent.this.searchParamsProvider, DaggerSearchFeatureComponent.this.deviceInfoProvider, userLocationInteractorProvider));
    }

    /**
     * Calls the dependencies object directly on each call instead of the outer valueProvider
     * field, with the same non-null check.
     */
    @Override
    public ValueProvider valueProvider() {
      ValueProvider result = searchFeatureDependencies.valueProvider();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }

    /**
     * Cached per map subcomponent.
     */
    @Override
    public ResultsMapPresenter presenter() {
      return resultsMapPresenterProvider.get();
    }

    /**
     * A hotel group component cannot be built without a DataModule, because the presenter's
     * initial data comes from it.
     */
    private final class HotelGroupComponentBuilder implements HotelGroupComponent.Builder {
      public HotelGroupComponent.DataModule dataModule;

      @Override
      public HotelGroupComponentBuilder dataModule(HotelGroupComponent.DataModule dataModule) {
        // A null module fails here at once with NullPointerException.
        this.dataModule = Preconditions.checkNotNull(dataModule);
        return this;
      }

      @Override
      public HotelGroupComponent build() {
        // Throws IllegalStateException if dataModule(...) was never called.
        Preconditions.checkBuilderRequirement(dataModule, HotelGroupComponent.DataModule.class);
        // Each build() gives a new component holding the module given to this builder.
        return new HotelGroupComponentImpl(dataModule);
      }
    }

    private final class PoiZoneSelectorComponentBuilder implements PoiZoneSelectorComponent.Builder {
      @Override
      public PoiZoneSelectorComponent build() {
        return new PoiZoneSelectorComponentImpl();
      }
    }

    /**
     * Caches nothing. It only keeps the DataModule it was built with.
     */
    private final class HotelGroupComponentImpl implements HotelGroupComponent {
      public final HotelGroupComponent.DataModule dataModule;

      private HotelGroupComponentImpl(HotelGroupComponent.DataModule dataModuleParam) {
        this.dataModule = dataModuleParam;
      }

      /**
       * Each call constructs a new HotelGroupPresenter. Most inputs are fetched straight from the
       * dependencies object with non-null checks. Search params and the search router come from
       * the outer cached providers, so they match the rest of the feature.
       */
      @Override
      public HotelGroupPresenter presenter() {
        SearchAnalyticsInteractor searchAnalyticsInteractor = Preconditions.checkNotNull(searchFeatureDependencies.searchAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
        BuildInfo buildInfo = Preconditions.checkNotNull(searchFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
        FavoritesRepository favoritesRepository = Preconditions.checkNotNull(searchFeatureDependencies.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
        SearchRepository searchRepository = Preconditions.checkNotNull(searchFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
        FiltersRepository filtersRepository = Preconditions.checkNotNull(searchFeatureDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
        // A DoubleCheck get(), so this is the same SearchParams the map interactor and router use.
        SearchParams searchParams = DaggerSearchFeatureComponent.this.searchParamsProvider.get();
        // Taken from this component's DataModule, so hotel group components built with different
        // modules give their presenters different initial data.
        HotelGroupComponent.InitialData initialData = HotelGroupComponent_DataModule_ProvideInitialDataFactory.provideInitialData(this.dataModule);
        ProfilePreferences profilePreferences = Preconditions.checkNotNull(searchFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
        SearchRouter searchRouter = DaggerSearchFeatureComponent.this.searchRouterProvider.get();
        RxSchedulers rxSchedulers = Preconditions.checkNotNull(searchFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        AppAnalyticsData appAnalyticsData = Preconditions.checkNotNull(searchFeatureDependencies.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
        FavoritesAnalytics favoritesAnalytics = Preconditions.checkNotNull(searchFeatureDependencies.favoriteAnalytics(), "Cannot return null from a non-@Nullable component method");
        return new HotelGroupPresenter(searchAnalyticsInteractor, buildInfo, favoritesRepository, searchRepository, filtersRepository, searchParams, initialData, profilePreferences, searchRouter, rxSchedulers, appAnalyticsData, favoritesAnalytics);
      }
    }

    /**
     * Caches nothing itself. Its presenter still shares the map subcomponent's POI zone selector
     * interactor.
     */
    private final class PoiZoneSelectorComponentImpl implements PoiZoneSelectorComponent {
      @Override
      public PoiZoneSelectorPresenter presenter() {
        AppRouter appRouter = Preconditions.checkNotNull(searchFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = Preconditions.checkNotNull(searchFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        // A get() on the enclosing map subcomponent's DoubleCheck, so every presenter here and the
        // map interactor share one POI zone selector interactor.
        return new PoiZoneSelectorPresenter(appRouter, rxSchedulers, providePoiZoneSelectorInteractorProvider.get());
      }
    }
  }

  /**
   * Read through this field only by the results clusterer. The map subcomponent's valueProvider()
   * method bypasses it.
   */
  private static class DependencyValueProvider implements Provider<ValueProvider> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyValueProvider(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public ValueProvider get() {
      ValueProvider result = searchFeatureDependencies.valueProvider();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Only the results map interactor receives it.
   */
  private static class DependencyPriceFormatter implements Provider<PriceFormatter> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyPriceFormatter(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public PriceFormatter get() {
      PriceFormatter result = searchFeatureDependencies.priceFormatter();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Only the results map interactor receives it.
   */
  private static class DependencyCurrencySignFormatter implements Provider<CurrencySignFormatter> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyCurrencySignFormatter(
        SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public CurrencySignFormatter get() {
      CurrencySignFormatter result = searchFeatureDependencies.currencySignFormatter();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Used only to build UserLocationInteractor, together with the location provider.
   */
  private static class DependencyMrButler implements Provider<MrButler> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyMrButler(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public MrButler get() {
      MrButler result = searchFeatureDependencies.mrButler();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Only ResultsListPresenter receives it.
   */
  private static class DependencyDeveloperPreferences implements Provider<DeveloperPreferences> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyDeveloperPreferences(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public DeveloperPreferences get() {
      DeveloperPreferences result = searchFeatureDependencies.developerPreferences();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds the results list processor and interactor and the map interactor. HotelGroupPresenter
   * calls profilePreferences() directly instead.
   */
  private static class DependencyProfilePreferences implements Provider<ProfilePreferences> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyProfilePreferences(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public ProfilePreferences get() {
      ProfilePreferences result = searchFeatureDependencies.profilePreferences();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds the results list processor, interactor and presenter, and the map interactor.
   * HotelGroupPresenter calls favoritesRepository() directly.
   */
  private static class DependencyFavoritesRepository implements Provider<FavoritesRepository> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyFavoritesRepository(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FavoritesRepository get() {
      FavoritesRepository result = searchFeatureDependencies.favoritesRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds the search router, the results processor, the POI zone interactor, the map interactor
   * and the map router.
   */
  private static class DependencyStringProvider implements Provider<StringProvider> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyStringProvider(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public StringProvider get() {
      StringProvider result = searchFeatureDependencies.stringProvider();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds the search router and ResultsListPresenter.
   */
  private static class DependencyExternalNavigator implements Provider<SearchFeatureExternalNavigator> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyExternalNavigator(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchFeatureExternalNavigator get() {
      SearchFeatureExternalNavigator result = searchFeatureDependencies.externalNavigator();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds the search router, the map router and the map presenter. PoiZoneSelectorPresenter calls
   * appRouter() directly.
   */
  private static class DependencyAppRouter implements Provider<AppRouter> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyAppRouter(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public AppRouter get() {
      AppRouter result = searchFeatureDependencies.appRouter();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds the initial-data factory, SearchPresenter, the list processor and presenter, and the map
   * interactor. Because this adapter does not cache, the repository is queried again on each
   * get().
   */
  private static class DependencySearchRepository implements Provider<SearchRepository> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencySearchRepository(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public SearchRepository get() {
      SearchRepository result = searchFeatureDependencies.searchRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds SearchPresenter, the results list interactor and presenter, and the map router and
   * presenter. The hotel group and POI zone presenters fetch schedulers directly.
   */
  private static class DependencyRxSchedulers implements Provider<RxSchedulers> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyRxSchedulers(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers result = searchFeatureDependencies.rxSchedulers();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds SearchPresenter, the results list processor, interactor and presenter, and the map
   * interactor. HotelGroupPresenter calls filtersRepository() directly.
   */
  private static class DependencyFiltersRepository implements Provider<FiltersRepository> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyFiltersRepository(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public FiltersRepository get() {
      FiltersRepository result = searchFeatureDependencies.filtersRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds SearchPresenter, the results processor and the map presenter. HotelGroupPresenter calls
   * buildInfo() directly.
   */
  private static class DependencyBuildInfo implements Provider<BuildInfo> {
    public final SearchFeatureDependencies searchFeatureDependencies;

    public DependencyBuildInfo(SearchFeatureDependencies searchFeatureDependenciesParam) {
      this.searchFeatureDependencies = searchFeatureDependenciesParam;
    }

    @Override
    public BuildInfo get() {
      BuildInfo result = searchFeatureDependencies.buildInfo();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }
}
