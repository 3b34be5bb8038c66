/*
 * Holds the dependencies of the auth feature: four upstream APIs plus a directly bound
 * AuthProcessor, all stored as public final fields with no accessor methods in this class. A
 * caller obtains the builder through builder(), which returns it typed as the
 * AuthFeatureDependenciesComponent.Builder interface because the concrete class is private. The
 * caller then supplies all five values and calls build.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.utils.di.CoreUtilsApi;

import dagger.internal.Preconditions;

public final class DaggerAuthFeatureDependenciesComponent implements AuthFeatureDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  public final BaseAnalyticsApi baseAnalyticsApi;

  public final NetworkApi networkApi;

  /**
   * Unlike the other fields, this holds an AuthProcessor instance itself rather than an API that
   * produces one. The same object is kept for the component's lifetime.
   */
  public final AuthProcessor bindAuthProcessor;

  private DaggerAuthFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      BaseAnalyticsApi baseAnalyticsApiParam, NetworkApi networkApiParam,
      CoreUtilsApi coreUtilsApiParam, AuthProcessor bindAuthProcessorParam) {
    this.applicationApi = applicationApiParam;
    this.bindAuthProcessor = bindAuthProcessorParam;
    this.networkApi = networkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
  }

  public static AuthFeatureDependenciesComponent.Builder builder() {
    return new DaggerAuthFeatureDependenciesComponent.Builder();
  }

  /**
   * Private, so outside code reaches it only through builder() and the interface methods. Its
   * setters return the concrete Builder, which Java allows as a covariant override of the
   * interface methods.
   */
  private static final class Builder implements AuthFeatureDependenciesComponent.Builder {
    public ApplicationApi applicationApi;

    public AuthProcessor bindAuthProcessor;

    public BaseAnalyticsApi baseAnalyticsApi;

    public NetworkApi networkApi;

    public CoreUtilsApi coreUtilsApi;

    @Override
    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    @Override
    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    @Override
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    @Override
    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    @Override
    public Builder bindAuthProcessor(AuthProcessor bindAuthProcessor) {
      // Null is rejected here with NullPointerException, as in the other four setters.
      this.bindAuthProcessor = Preconditions.checkNotNull(bindAuthProcessor);
      return this;
    }

    @Override
    public AuthFeatureDependenciesComponent build() {
      // build checks all five values, starting with AuthProcessor, and throws
      // IllegalStateException for the first one still unset, so an incomplete builder never yields
      // a component.
      Preconditions.checkBuilderRequirement(bindAuthProcessor, AuthProcessor.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerAuthFeatureDependenciesComponent(applicationApi, baseAnalyticsApi, networkApi, coreUtilsApi, bindAuthProcessor);
    }
  }
}
