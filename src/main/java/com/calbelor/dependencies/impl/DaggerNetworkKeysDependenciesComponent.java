/*
 * Gives the network-keys code the Application, BuildInfo and DeviceInfo by forwarding to
 * ApplicationApi and CoreUtilsApi. The Builder needs both APIs before build(). After that, each
 * accessor queries its API again on every call and throws NullPointerException if that API returns
 * null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Preconditions;

public final class DaggerNetworkKeysDependenciesComponent implements NetworkKeysDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  private DaggerNetworkKeysDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;

  }

  public static Builder builder() {
    return new Builder();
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
  public DeviceInfo deviceInfo() {
    // DeviceInfo is the only value this component takes from CoreUtilsApi.
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    /**
     * ApplicationApi is checked first, so when both APIs are unset the IllegalStateException names
     * ApplicationApi.
     */
    public NetworkKeysDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerNetworkKeysDependenciesComponent(applicationApi, coreUtilsApi);
    }
  }
}
