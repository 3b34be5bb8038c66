/*
 * Supplies the root search form feature with analytics, build info and search state, taken from
 * three upstream APIs that a builder collects and checks before the component is created. Each
 * accessor forwards to one upstream API on every call and throws a NullPointerException if that
 * API returns null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

public final class DaggerRootSearchFormFeatureDependenciesComponent implements RootSearchFormFeatureDependenciesComponent {
  public final AppAnalyticsApi appAnalyticsApi;

  public final ApplicationApi applicationApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Private so creation goes through Builder.build, which has already checked all three arguments.
   */
  private DaggerRootSearchFormFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, CalbelorSdkApi calbelorSdkApiParam) {

    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppAnalytics appAnalytics() {
    // Analytics here comes from AppAnalyticsApi, whereas the other components in this package take
    // their tracker from BaseAnalyticsApi.
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    // Search preferences and the search repository both come from the same calbelorSdkApi
    // instance.
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Setters reject null immediately, and an unset slot stays null until build checks it.
   */
  public static final class Builder {
    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * The first unset slot in this order stops the build; for example, if all three are missing,
     * only AppAnalyticsApi is named in the IllegalStateException.
     */
    public RootSearchFormFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerRootSearchFormFeatureDependenciesComponent(appAnalyticsApi, applicationApi, calbelorSdkApi);
    }
  }
}
