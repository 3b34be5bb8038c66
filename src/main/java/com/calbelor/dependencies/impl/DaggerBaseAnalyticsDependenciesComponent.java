/*
 * Gives base analytics setup access to values owned elsewhere by forwarding to two APIs.
 * ApplicationApi supplies the Amplitude client, the Application, the AppsFlyer instance and build
 * info, and NetworkKeysApi supplies the token. The component is created through builder(), which
 * needs both APIs before build succeeds. Each accessor asks its upstream API again on every call,
 * with no caching.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

public final class DaggerBaseAnalyticsDependenciesComponent implements BaseAnalyticsDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final NetworkKeysApi networkKeysApi;

  private DaggerBaseAnalyticsDependenciesComponent(ApplicationApi applicationApiParam,
      NetworkKeysApi networkKeysApiParam) {
    this.applicationApi = applicationApiParam;
    this.networkKeysApi = networkKeysApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AmplitudeClient amplitudeClient() {
    // A null from ApplicationApi throws NullPointerException with this message when the accessor
    // is called, not when the component is built.
    return Preconditions.checkNotNull(applicationApi.amplitudeClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppsFlyer appsFlyer() {
    return Preconditions.checkNotNull(applicationApi.appsFlyer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String token() {
    // Reads the same NetworkKeysApi.token() that DaggerAppAnalyticsDependenciesComponent forwards,
    // so both components see whatever that API returns.
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public NetworkKeysApi networkKeysApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder networkKeysApi(NetworkKeysApi networkKeysApi) {
      this.networkKeysApi = Preconditions.checkNotNull(networkKeysApi);
      return this;
    }

    /**
     * Both APIs must have been set, either through the null-checking setters or through the public
     * fields. Otherwise build throws IllegalStateException naming the missing one.
     */
    public BaseAnalyticsDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
      return new DaggerBaseAnalyticsDependenciesComponent(applicationApi, networkKeysApi);
    }
  }
}
