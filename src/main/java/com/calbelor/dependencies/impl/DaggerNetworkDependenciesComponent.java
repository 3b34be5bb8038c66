/*
 * Supplies the network layer's dependencies by combining seven upstream APIs with an
 * AdditionalNetworkDependenciesModule. Plain accessors such as host(), token() or rxSchedulers()
 * forward to the owning upstream API and throw NullPointerException if it returns null.
 * analyticsIdsProvider(), authJwtProvider() and errorHandler() instead fetch their inputs from
 * upstream APIs and pass them, with the module, to a factory's static provide method. No result is
 * stored, so each call repeats the lookups and the factory call. The Builder must receive all
 * seven APIs before build(), while the module falls back to a default instance.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.error.NetworkErrorHandler;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerNetworkDependenciesComponent implements NetworkDependenciesComponent {
  /**
   * The three factory-backed accessors pass this module to their static provide methods; build()
   * makes sure it is non-null.
   */
  public final AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule;

  public final CoreUtilsApi coreUtilsApi;

  public final ApplicationApi applicationApi;

  public final NetworkKeysApi networkKeysApi;

  public final AppAnalyticsApi appAnalyticsApi;

  public final BaseAnalyticsApi baseAnalyticsApi;

  public final CoreDeveloperApi coreDeveloperApi;

  public final CoreProfileApi coreProfileApi;

  /**
   * Parameters follow alphabetical type order, the same order build() passes them in.
   */
  private DaggerNetworkDependenciesComponent(
      AdditionalNetworkDependenciesModule additionalNetworkDependenciesModuleParam,
      AppAnalyticsApi appAnalyticsApiParam, ApplicationApi applicationApiParam,
      BaseAnalyticsApi baseAnalyticsApiParam, CoreDeveloperApi coreDeveloperApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      NetworkKeysApi networkKeysApiParam) {
    this.additionalNetworkDependenciesModule = additionalNetworkDependenciesModuleParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.applicationApi = applicationApiParam;
    this.networkKeysApi = networkKeysApiParam;
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreProfileApi = coreProfileApiParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String host() {
    // host and token both come from NetworkKeysApi, so a null from it fails here rather than later
    // inside network code.
    return Preconditions.checkNotNull(networkKeysApi.host(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String token() {
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsIdsProvider analyticsIdsProvider() {
    // Both trackers are fetched and null-checked first, and if either is null a
    // NullPointerException is thrown before the factory runs. A fresh lookup and factory call
    // happen on every invocation.
    return AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory.provideAnalyticsIdsProvider(additionalNetworkDependenciesModule, Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AuthJwtProvider authJwtProvider() {
    // Profile preferences are the only input besides the module, and a null from CoreProfileApi
    // throws before the factory runs.
    return AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory.provideAuthJwtProvider(additionalNetworkDependenciesModule, Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkErrorHandler errorHandler() {
    // The handler is built from the app analytics object, so a null from AppAnalyticsApi stops it
    // being created.
    return AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory.provideNetworkErrorHandler(additionalNetworkDependenciesModule, Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    /**
     * This Builder has no setter for the module; if the field is still null at build(), a default
     * module is created.
     */
    public AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule;

    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public CoreDeveloperApi coreDeveloperApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public NetworkKeysApi networkKeysApi;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException on null, overwrites any earlier value and returns
     * this for chaining.
     */
    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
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

    public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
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

    public Builder networkKeysApi(NetworkKeysApi networkKeysApi) {
      this.networkKeysApi = Preconditions.checkNotNull(networkKeysApi);
      return this;
    }

    public NetworkDependenciesComponent build() {
      // Filling in the module before the checks means the module can never be the cause of a build
      // failure.
      if (additionalNetworkDependenciesModule == null) {
        this.additionalNetworkDependenciesModule = new AdditionalNetworkDependenciesModule();
      }
      // The remaining checks run in alphabetical type order, and the first unset API throws
      // IllegalStateException naming its class; with both CoreProfileApi and NetworkKeysApi unset,
      // for example, only CoreProfileApi is reported.
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
      return new DaggerNetworkDependenciesComponent(additionalNetworkDependenciesModule, appAnalyticsApi, applicationApi, baseAnalyticsApi, coreDeveloperApi, coreProfileApi, coreUtilsApi, networkKeysApi);
    }
  }
}
