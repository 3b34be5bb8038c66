/*
 * Assembles the dependencies for filter analytics from seven upstream APIs and exposes them
 * through FiltersAnalyticsDependenciesComponent. A Builder takes each API, rejecting null at once,
 * and build() refuses to proceed while any API is unset. The component then serves each dependency
 * by asking the matching stored API every time it is requested. A null result from an upstream API
 * becomes a NullPointerException. Nothing is cached, so repeated calls return whatever the
 * upstream API returns at that moment.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Preconditions;

public final class DaggerFiltersAnalyticsDependenciesComponent implements FiltersAnalyticsDependenciesComponent {
  /**
   * These stored APIs are assigned once in the constructor and read by the provision methods on
   * every call. They are the component's only state.
   */
  public final BaseAnalyticsApi baseAnalyticsApi;

  public final AppAnalyticsApi appAnalyticsApi;

  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final SearchAnalyticsApi searchAnalyticsApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * This is reachable only from Builder.build(), which has already checked that all seven
   * arguments are non-null. The arguments are passed by position, and the assignments below store
   * each one in the field of the same type.
   */
  private DaggerFiltersAnalyticsDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      CoreUtilsApi coreUtilsApiParam, CalbelorSdkApi calbelorSdkApiParam,
      CoreFiltersApi coreFiltersApiParam, SearchAnalyticsApi searchAnalyticsApiParam) {
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.searchAnalyticsApi = searchAnalyticsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This reads baseAnalyticsApi on each call without caching. A null tracker throws
   * NullPointerException with the given message. The remaining provision methods follow the same
   * pattern, each with its own stored API.
   */
  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalytics appAnalytics() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * This delegates to the upstream method named searchAnaliticsData. Because the two names are
   * spelled differently, a text search for one name will not find the other.
   */
  @Override
  public SearchAnalyticsData searchAnalyticsData() {
    return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The Builder holds the upstream APIs until build(). Setters can be called in any order, and
   * calling one again replaces the earlier value.
   */
  public static final class Builder {
    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public CoreFiltersApi coreFiltersApi;

    public CoreUtilsApi coreUtilsApi;

    public CalbelorSdkApi calbelorSdkApi;

    public SearchAnalyticsApi searchAnalyticsApi;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException right away, so an unset field stays null and is
     * caught later by build(). Every setter below does the same.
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

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
      return this;
    }

    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * Requirements are checked in the listed order, and IllegalStateException names the first
     * unset API class. For example, with only coreFiltersApi and searchAnalyticsApi missing, the
     * error names CoreFiltersApi. Each call to build() creates a new component over the same API
     * instances.
     */
    public FiltersAnalyticsDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(searchAnalyticsApi, SearchAnalyticsApi.class);
      return new DaggerFiltersAnalyticsDependenciesComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreUtilsApi, calbelorSdkApi, coreFiltersApi, searchAnalyticsApi);
    }
  }
}
