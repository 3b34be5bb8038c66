/*
 * Collects ten upstream API objects and exposes, through one component interface, the individual
 * services a search-form feature needs. Callers get a Builder from builder(), set every upstream
 * API, and call build(), which refuses to finish while any of them is unset. Each accessor then
 * calls one method on one stored upstream API each time it is called, with no caching here. Every
 * accessor except initialSearchParams throws NullPointerException if its upstream method returns
 * null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Its only state is the ten upstream APIs, stored once by the constructor. Whether repeated
 * accessor calls yield one shared instance or fresh ones depends entirely on those upstream
 * objects.
 */
public final class DaggerSearchFormFeatureDependenciesComponent implements SearchFormFeatureDependenciesComponent {
  public final AppAnalyticsApi appAnalyticsApi;

  public final ApplicationApi applicationApi;

  public final CoreDatabaseApi coreDatabaseApi;

  public final FeatureNavigatorApi featureNavigatorApi;

  public final NetworkApi networkApi;

  public final SearchFormFeatureModule searchFormFeatureModule;

  public final CoreLocationApi coreLocationApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Reached only from Builder.build, which has already checked that every argument is non-null.
   * The parameter order differs from the field order, so build must pass arguments in this
   * declared order; for example, coreProfileApiParam is fourth here but its field is declared
   * eighth.
   */
  private DaggerSearchFormFeatureDependenciesComponent(SearchFormFeatureModule searchFormFeatureModuleParam,
      AppAnalyticsApi appAnalyticsApiParam, ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      CoreDatabaseApi coreDatabaseApiParam, CoreLocationApi coreLocationApiParam,
      CalbelorSdkApi calbelorSdkApiParam, FeatureNavigatorApi featureNavigatorApiParam,
      NetworkApi networkApiParam) {
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
    this.featureNavigatorApi = featureNavigatorApiParam;
    this.networkApi = networkApiParam;
    this.searchFormFeatureModule = searchFormFeatureModuleParam;
    this.coreLocationApi = coreLocationApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  /**
   * Each call returns a new, empty Builder, so one builder's settings never leak into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppAnalytics appAnalytics() {
    // If the upstream returns null, this throws NullPointerException with the given message, so a
    // missing service fails at the point of lookup rather than later inside the feature.
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalyticsInteractor appAnalyticsInteractor() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    // applicationApi backs three accessors: appRouter, buildInfo and mrButler.
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    return Preconditions.checkNotNull(coreDatabaseApi.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchFormFeatureExternalNavigator externalNavigator() {
    // The accessor is called externalNavigator, but it asks featureNavigatorApi for
    // searchFormFeatureNavigator, the search-form navigator that the feature navigator component
    // supplies.
    return Preconditions.checkNotNull(featureNavigatorApi.searchFormFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchParams initialSearchParams() {
    // This is the only accessor whose value does not come from an upstream API, and the only one
    // without a null check. Whatever the module's provideInitialSearchParams returns, null
    // included, reaches the caller unchanged.
    return searchFormFeatureModule.provideInitialSearchParams();
  }

  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    // coreLocationApi backs both this accessor and nearestLocationsProvider.
    return Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MrButler mrButler() {
    return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return Preconditions.checkNotNull(coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePrefrences() {
    // Callers reach this through profilePrefrences, the name of the overridden interface method,
    // while the upstream call is coreProfileApi.profilePreferences().
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // coreUtilsApi backs both this accessor and stringProvider.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    // calbelorSdkApi backs both this accessor and searchRepository.
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Mutable, with public fields. Each setter rejects null at once, and calling a setter again
   * replaces the earlier value. Nothing stops build() from being called more than once; each call
   * makes a new component that shares the same upstream objects.
   */
  public static final class Builder {
    public SearchFormFeatureModule searchFormFeatureModule;

    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreDatabaseApi coreDatabaseApi;

    public CoreLocationApi coreLocationApi;

    public CalbelorSdkApi calbelorSdkApi;

    public FeatureNavigatorApi featureNavigatorApi;

    public NetworkApi networkApi;

    private Builder() {
    }

    public Builder searchFormFeatureModule(SearchFormFeatureModule searchFormFeatureModule) {
      // checkNotNull throws NullPointerException on a null argument, so a field that has been set
      // can never hold null. Only an unset field stays null, and build() catches that case.
      this.searchFormFeatureModule = Preconditions.checkNotNull(searchFormFeatureModule);
      return this;
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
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

    public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
      return this;
    }

    public Builder coreLocationApi(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = Preconditions.checkNotNull(coreLocationApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder featureNavigatorApi(FeatureNavigatorApi featureNavigatorApi) {
      this.featureNavigatorApi = Preconditions.checkNotNull(featureNavigatorApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    /**
     * The ten requirements are checked in this order, and the first unset one throws
     * IllegalStateException naming its class. For example, if every API except networkApi has been
     * set, the first nine checks pass and the tenth reports NetworkApi.
     */
    public SearchFormFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(searchFormFeatureModule, SearchFormFeatureModule.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      Preconditions.checkBuilderRequirement(coreLocationApi, CoreLocationApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(featureNavigatorApi, FeatureNavigatorApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      // Arguments follow the constructor's parameter order, not the field order of this builder.
      return new DaggerSearchFormFeatureDependenciesComponent(searchFormFeatureModule, appAnalyticsApi, applicationApi, coreProfileApi, coreUtilsApi, coreDatabaseApi, coreLocationApi, calbelorSdkApi, featureNavigatorApi, networkApi);
    }
  }
}
