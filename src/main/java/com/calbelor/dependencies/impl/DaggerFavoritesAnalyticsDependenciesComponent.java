/*
 * Gives favorites analytics an Amplitude tracker and app analytics data, drawn from two upstream
 * APIs. A Builder takes BaseAnalyticsApi and AppAnalyticsApi, and build() requires both. The
 * component then forwards each accessor to one of them, throwing NullPointerException if the
 * upstream returns null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;

import dagger.internal.Preconditions;

public final class DaggerFavoritesAnalyticsDependenciesComponent implements FavoritesAnalyticsDependenciesComponent {
  public final BaseAnalyticsApi baseAnalyticsApi;

  public final AppAnalyticsApi appAnalyticsApi;

  private DaggerFavoritesAnalyticsDependenciesComponent(BaseAnalyticsApi baseAnalyticsApiParam,
      AppAnalyticsApi appAnalyticsApiParam) {
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.appAnalyticsApi = appAnalyticsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AmplitudeTracker amplitude() {
    AmplitudeTracker instance = baseAnalyticsApi.amplitudeTracker();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    // Comes from appAnalyticsApi, independent of baseAnalyticsApi, so each accessor fails only
    // when its own API returns null.
    AppAnalyticsData instance = appAnalyticsApi.appAnalyticsData();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  public static final class Builder {
    /**
     * Public and initially null. Direct assignment bypasses the setter's null guard, leaving the
     * build() check as the only one.
     */
    public BaseAnalyticsApi baseAnalyticsApi;

    public AppAnalyticsApi appAnalyticsApi;

    private Builder() {
    }

    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    /**
     * With neither API set, the first check throws IllegalStateException naming BaseAnalyticsApi.
     * The second check is reached only once that API is supplied.
     */
    public FavoritesAnalyticsDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      return new DaggerFavoritesAnalyticsDependenciesComponent(baseAnalyticsApi, appAnalyticsApi);
    }
  }
}
