/*
 * Exposes analytics-related dependencies by forwarding each method to one of four upstream APIs.
 * ApplicationApi supplies the version, Application, app preferences, build info and dynamic links.
 * NetworkKeysApi supplies the token, BaseAnalyticsApi supplies the Amplitude and Flurry trackers
 * and the analytics preferences, and CoreProfileApi supplies the profile preferences. Callers get
 * a Builder from builder(), set all four APIs, then call build. Nothing is cached, so every call
 * reaches the upstream API again.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.core.dynamiclinks.DynamicLinks;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

public final class DaggerAppAnalyticsDependenciesComponent implements AppAnalyticsDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final NetworkKeysApi networkKeysApi;

  public final BaseAnalyticsApi baseAnalyticsApi;

  public final CoreProfileApi coreProfileApi;

  private DaggerAppAnalyticsDependenciesComponent(ApplicationApi applicationApiParam,
      BaseAnalyticsApi baseAnalyticsApiParam, CoreProfileApi coreProfileApiParam,
      NetworkKeysApi networkKeysApiParam) {
    this.applicationApi = applicationApiParam;
    this.networkKeysApi = networkKeysApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.coreProfileApi = coreProfileApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String appVersion() {
    // Every accessor wraps the upstream result in checkNotNull. A null from an upstream API
    // therefore throws NullPointerException with this message when the accessor is called, not
    // when the component is built.
    return Preconditions.checkNotNull(applicationApi.appVersion(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String token() {
    // token is the only method that reads networkKeysApi, so replacing that API affects only this
    // value.
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return Preconditions.checkNotNull(baseAnalyticsApi.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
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
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FlurryTracker flurryTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.flurryTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    // profilePreferences is the only method backed by coreProfileApi.
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DynamicLinks dynamicLinks() {
    return Preconditions.checkNotNull(applicationApi.dynamicLinks(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the four APIs through chained setters. Its fields are public, so they can also be
   * assigned directly, which bypasses the setters' null check but not the checks in build.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public CoreProfileApi coreProfileApi;

    public NetworkKeysApi networkKeysApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      // Passing null throws NullPointerException immediately, so a bad argument is caught at the
      // setter rather than left unset.
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder networkKeysApi(NetworkKeysApi networkKeysApi) {
      this.networkKeysApi = Preconditions.checkNotNull(networkKeysApi);
      return this;
    }

    public AppAnalyticsDependenciesComponent build() {
      // Each API that was never set makes build throw IllegalStateException naming the missing
      // class. All four are checked before the component is created.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
      // Calling build again creates another component that shares the same API instances, because
      // the builder keeps its fields.
      return new DaggerAppAnalyticsDependenciesComponent(applicationApi, baseAnalyticsApi, coreProfileApi, networkKeysApi);
    }
  }
}
