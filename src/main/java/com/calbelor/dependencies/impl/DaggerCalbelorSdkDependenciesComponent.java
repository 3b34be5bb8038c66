/*
 * Assembles what the Calbelor SDK needs from three upstream APIs. The Builder collects
 * ApplicationApi, CoreUtilsApi and NetworkApi, and build() refuses to proceed unless all three are
 * set. Each accessor of the resulting component then delegates to whichever upstream API owns that
 * object. Nothing is cached, so every accessor call asks the upstream API again and throws
 * NullPointerException if it returns null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCalbelorSdkDependenciesComponent implements CalbelorSdkDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final NetworkApi networkApi;

  public final CoreUtilsApi coreUtilsApi;

  /**
   * Parameters are in alphabetical type order, and build() passes them in that order; the fields
   * are read only by the accessors below.
   */
  private DaggerCalbelorSdkDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, NetworkApi networkApiParam) {
    this.applicationApi = applicationApiParam;
    this.networkApi = networkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    // Forwards to the upstream API on every call; checkNotNull turns a null from it into a
    // NullPointerException carrying this message instead of handing null to callers.
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // rxSchedulers and stringProvider both come from the same CoreUtilsApi instance.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public NetworkApi networkApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    /**
     * Each setter rejects null at once, so a field is either unset or a real instance; calling a
     * setter twice keeps the last value.
     */
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    /**
     * Checks run in the order application, core utils, network, and the first unset one throws
     * IllegalStateException naming that class, so with two missing only the first is reported.
     */
    public CalbelorSdkDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      return new DaggerCalbelorSdkDependenciesComponent(applicationApi, coreUtilsApi, networkApi);
    }
  }
}
