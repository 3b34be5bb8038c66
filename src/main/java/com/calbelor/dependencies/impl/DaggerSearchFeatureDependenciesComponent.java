/*
 * Hands feature code sixteen upstream API objects behind one component, and gives it out as
 * twenty-six single objects. The nested Builder gathers the API objects through chained setters.
 * Its build method then checks that every one was supplied and passes them all to the private
 * constructor, which keeps them in final fields. Each accessor forwards to exactly one stored API
 * on every call and holds no copy of its own. Because of that, each call returns whatever that API
 * returns at the time, and a null result fails at once with a NullPointerException.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.favorites.FavoritesAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.CoreRateUsApi;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Implements SearchFeatureDependenciesComponent, so callers should depend on that interface and
 * obtain instances only through builder(), since the constructor is private.
 */
@SuppressWarnings("unchecked")
public final class DaggerSearchFeatureDependenciesComponent implements SearchFeatureDependenciesComponent {
  /**
   * Each of these sixteen fields is assigned exactly once in the constructor and never reassigned.
   * An accessor therefore always reaches the same API instance that was given to the Builder.
   */
  public final AppAnalyticsApi appAnalyticsApi;

  public final ApplicationApi applicationApi;

  public final CoreSearchApi coreSearchApi;

  public final CoreDeveloperApi coreDeveloperApi;

  public final CoreUtilsApi coreUtilsApi;

  public final FeatureNavigatorApi featureNavigatorApi;

  public final FavoritesAnalyticsApi favoritesAnalyticsApi;

  public final CoreFavoritesApi coreFavoritesApi;

  public final FiltersAnalyticsApi filtersAnalyticsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final NetworkApi networkApi;

  public final CoreLocationApi coreLocationApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreRateUsApi coreRateUsApi;

  public final SearchAnalyticsApi searchAnalyticsApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Arguments arrive in the order build() passes them, which is alphabetical by type name except
   * for CalbelorSdkApi. The assignments below use a different order, which is harmless because
   * each goes to its own field. Adding a dependency means updating this parameter list and the
   * build() call together.
   */
  private DaggerSearchFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, CoreDeveloperApi coreDeveloperApiParam,
      CoreFavoritesApi coreFavoritesApiParam, CoreFiltersApi coreFiltersApiParam,
      CoreLocationApi coreLocationApiParam, CoreProfileApi coreProfileApiParam,
      CoreRateUsApi coreRateUsApiParam, CoreSearchApi coreSearchApiParam,
      CoreUtilsApi coreUtilsApiParam, FavoritesAnalyticsApi favoritesAnalyticsApiParam,
      FeatureNavigatorApi featureNavigatorApiParam, FiltersAnalyticsApi filtersAnalyticsApiParam,
      CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam,
      SearchAnalyticsApi searchAnalyticsApiParam) {
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.coreSearchApi = coreSearchApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.featureNavigatorApi = featureNavigatorApiParam;
    this.favoritesAnalyticsApi = favoritesAnalyticsApiParam;
    this.coreFavoritesApi = coreFavoritesApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.networkApi = networkApiParam;
    this.coreLocationApi = coreLocationApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreRateUsApi = coreRateUsApiParam;
    this.searchAnalyticsApi = searchAnalyticsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  /**
   * Every call returns a new, empty Builder. Nothing is shared between builders, so two components
   * built from separate builders are linked only through any API objects passed to both.
   */
  public static Builder builder() {
    return new Builder();
  }

  public AppAnalyticsData appAnalyticsData() {
    // Each accessor follows this pattern: one call to an upstream API, then Dagger's
    // Preconditions.checkNotNull with a message. If the upstream returns null, the
    // NullPointerException is thrown here, where the dependency is requested, rather than later
    // inside feature code.
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  public AppPreferences appPreferences() {
    // applicationApi backs five accessors: appPreferences, appRouter, buildInfo, mrButler and
    // remoteConfigRepository. Replacing that one object in the Builder changes all five.
    return Preconditions.checkNotNull(applicationApi.appPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  public CurrencySignFormatter currencySignFormatter() {
    // coreSearchApi backs three accessors: this one, priceFormatter and
    // searchProgressBarInteractor.
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  public DeviceInfo deviceInfo() {
    // coreUtilsApi backs four accessors: deviceInfo, rxSchedulers, stringProvider and
    // valueProvider.
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  public SearchFeatureExternalNavigator externalNavigator() {
    // The accessor name differs from the upstream method it calls, searchFeatureNavigator, so a
    // search for usages must cover both names.
    return Preconditions.checkNotNull(featureNavigatorApi.searchFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  public FavoritesAnalytics favoriteAnalytics() {
    // The accessor is named favoriteAnalytics, singular, while the upstream method is
    // favoritesAnalytics. The component interface fixes the name on this side.
    return Preconditions.checkNotNull(favoritesAnalyticsApi.favoritesAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  public FavoritesRepository favoritesRepository() {
    return Preconditions.checkNotNull(coreFavoritesApi.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
  }

  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  public CalbelorApi calbelorApi() {
    // Comes from networkApi, which is used only here.
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  public LocationProvider locationProvider() {
    return Preconditions.checkNotNull(coreLocationApi.locationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  public MrButler mrButler() {
    return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
  }

  public PriceFormatter priceFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  public RateUsConditionsTracker rateUsConditionsTracker() {
    return Preconditions.checkNotNull(coreRateUsApi.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  public HlRemoteConfigRepository remoteConfigRepository() {
    // The value is fetched from applicationApi on each call and not stored. Whether repeated calls
    // return the same instance depends entirely on applicationApi.
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  public SearchAnalyticsInteractor searchAnalyticsInteractor() {
    // The upstream method name is spelled searchAnaliticsInteractor, and it must stay that way
    // here for as long as SearchAnalyticsApi declares it so.
    return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * calbelorSdkApi backs both searchPreferences and searchRepository.
   */
  public SearchPreferences searchPreferences() {
    // A null from the SDK API throws here just as in the other accessors. The searchPreferences
    // and searchRepository accessors fail independently, since each makes its own upstream call.
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  public SearchProgressBarInteractor searchProgressBarInteractor() {
    return Preconditions.checkNotNull(coreSearchApi.searchProgressBarInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  public SearchRepository searchRepository() {
    // Like every accessor, this is looked up again on each call, so a caller that needs one stable
    // instance should hold the returned reference itself.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  public ValueProvider valueProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.valueProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the sixteen required API objects in any order before build(). Each setter returns
   * this for chaining, and setting the same dependency twice keeps only the last value.
   */
  public static final class Builder {
    /**
     * These fields are public and not final. Assigning one directly skips its setter's null check,
     * but build() still rejects a field that is left null.
     */
    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public CoreDeveloperApi coreDeveloperApi;

    public CoreFavoritesApi coreFavoritesApi;

    public CoreFiltersApi coreFiltersApi;

    public CoreLocationApi coreLocationApi;

    public CoreProfileApi coreProfileApi;

    public CoreRateUsApi coreRateUsApi;

    public CoreSearchApi coreSearchApi;

    public CoreUtilsApi coreUtilsApi;

    public FavoritesAnalyticsApi favoritesAnalyticsApi;

    public FeatureNavigatorApi featureNavigatorApi;

    public FiltersAnalyticsApi filtersAnalyticsApi;

    public CalbelorSdkApi calbelorSdkApi;

    public NetworkApi networkApi;

    public SearchAnalyticsApi searchAnalyticsApi;

    /**
     * The constructor is private, so the only way to obtain a Builder is the outer class's
     * builder() method.
     */
    private Builder() {
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException for a null argument, so a
      // null is rejected when it is set. Without this, the mistake would surface only later, in
      // build().
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
      return this;
    }

    public Builder coreFavoritesApi(CoreFavoritesApi coreFavoritesApi) {
      this.coreFavoritesApi = Preconditions.checkNotNull(coreFavoritesApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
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

    public Builder coreRateUsApi(CoreRateUsApi coreRateUsApi) {
      this.coreRateUsApi = Preconditions.checkNotNull(coreRateUsApi);
      return this;
    }

    public Builder coreSearchApi(CoreSearchApi coreSearchApi) {
      this.coreSearchApi = Preconditions.checkNotNull(coreSearchApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder favoritesAnalyticsApi(FavoritesAnalyticsApi favoritesAnalyticsApi) {
      this.favoritesAnalyticsApi = Preconditions.checkNotNull(favoritesAnalyticsApi);
      return this;
    }

    public Builder featureNavigatorApi(FeatureNavigatorApi featureNavigatorApi) {
      this.featureNavigatorApi = Preconditions.checkNotNull(featureNavigatorApi);
      return this;
    }

    public Builder filtersAnalyticsApi(FiltersAnalyticsApi filtersAnalyticsApi) {
      this.filtersAnalyticsApi = Preconditions.checkNotNull(filtersAnalyticsApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * Fails fast on the first missing dependency in the order listed. For example, with only
     * applicationApi unset, the first check passes and the second throws IllegalStateException
     * naming ApplicationApi. After every check passes, a new component is returned on each call,
     * so building twice yields two components that share the same API instances.
     */
    public SearchFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
      Preconditions.checkBuilderRequirement(coreFavoritesApi, CoreFavoritesApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(coreLocationApi, CoreLocationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreRateUsApi, CoreRateUsApi.class);
      Preconditions.checkBuilderRequirement(coreSearchApi, CoreSearchApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(favoritesAnalyticsApi, FavoritesAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(featureNavigatorApi, FeatureNavigatorApi.class);
      Preconditions.checkBuilderRequirement(filtersAnalyticsApi, FiltersAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      Preconditions.checkBuilderRequirement(searchAnalyticsApi, SearchAnalyticsApi.class);
      // The argument order must match the private constructor's parameter list exactly, because
      // the arguments are positional.
      return new DaggerSearchFeatureDependenciesComponent(appAnalyticsApi, applicationApi, coreDeveloperApi, coreFavoritesApi, coreFiltersApi, coreLocationApi, coreProfileApi, coreRateUsApi, coreSearchApi, coreUtilsApi, favoritesAnalyticsApi, featureNavigatorApi, filtersAnalyticsApi, calbelorSdkApi, networkApi, searchAnalyticsApi);
    }
  }
}
