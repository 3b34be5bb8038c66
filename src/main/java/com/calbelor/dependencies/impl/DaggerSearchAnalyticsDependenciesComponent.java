/*
 * Exposes search and analytics dependencies by forwarding each accessor to one of four upstream
 * API objects supplied through a builder. The builder collects the four APIs and rejects each null
 * as it is set. build() fails unless all four are present, then hands them to the private
 * constructor. Every accessor calls the matching upstream method each time it runs and throws a
 * NullPointerException if that method returns null, so nothing is cached in this component.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Preconditions;

public final class DaggerSearchAnalyticsDependenciesComponent implements SearchAnalyticsDependenciesComponent {
  /**
   * Serves the four tracker accessors and analyticsPreferences(); it is assigned once in the
   * constructor.
   */
  public final BaseAnalyticsApi baseAnalyticsApi;

  /**
   * Serves appAnalytics() and appAnalyticsData().
   */
  public final AppAnalyticsApi appAnalyticsApi;

  /**
   * Serves application(), appPreferences(), remoteConfigRepository() and resources().
   */
  public final ApplicationApi applicationApi;

  /**
   * Serves searchRepository() only.
   */
  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Reachable only through Builder.build(), which has already checked that none of the four
   * arguments is null; the parameter order differs from the field order, so arguments are matched
   * by name here.
   */
  private DaggerSearchAnalyticsDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  /**
   * Each call returns a new, empty builder, and no state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    // Asks baseAnalyticsApi again on each call, so whether the same tracker instance comes back
    // depends on that API, not on this component.
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return Preconditions.checkNotNull(baseAnalyticsApi.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalytics appAnalytics() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences appPreferences() {
    return Preconditions.checkNotNull(applicationApi.appPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppsflyerTracker appsflyerTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.appsflyerTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FlurryTracker flurryTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.flurryTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Resources resources() {
    return Preconditions.checkNotNull(applicationApi.resources(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    // A null from searchRepository() surfaces here as a NullPointerException at the call site, not
    // when the component is built.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    /**
     * Stays null until its setter runs, and build() rejects it while it is still null.
     */
    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    /**
     * Throws NullPointerException at once on null; a second call overwrites the earlier value, and
     * returning this allows chained calls.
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

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * Checks the four fields in this order and throws on the first unset one, naming its type, so
     * a missing calbelorSdkApi is reported only once the other three pass. The builder keeps its
     * values afterwards, so calling build() again yields another component over the same four
     * APIs.
     */
    public SearchAnalyticsDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerSearchAnalyticsDependenciesComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, calbelorSdkApi);
    }
  }
}
