/*
 * Supplies the gates screen's five dependencies by forwarding each one to one of three module
 * APIs. The search repository comes from the SDK API, developer preferences from the developer
 * API, and device info, strings and Rx schedulers from the utils API. The builder collects the
 * APIs, and build() refuses to finish until all four, the application API included, are set. Only
 * the three APIs that are read are passed to the component. Its five methods carry the same names
 * that DaggerGatesComponent.presenter() calls on GatesDependencies.
 */
package com.calbelor.ui.screen.search.gates;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Written by hand in the shape Dagger gives its components: each dependency is asked of its
 * module's API on every call. The application API is required but gives nothing here.
 */
public final class DaggerGatesDependenciesComponent implements GatesDependenciesComponent {
  /**
   * Source of searchRepository() only.
   */
  public final CalbelorSdkApi calbelorSdkApi;

  public final CoreDeveloperApi coreDeveloperApi;

  /**
   * Backs three of the five methods: deviceInfo(), stringProvider() and rxSchedulers().
   */
  public final CoreUtilsApi coreUtilsApi;

  private DaggerGatesDependenciesComponent(CalbelorSdkApi calbelorSdkApiParam,
      CoreDeveloperApi coreDeveloperApiParam, CoreUtilsApi coreUtilsApiParam) {
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SearchRepository searchRepository() {
    // The API is asked again on every call and its answer is not stored. A null answer throws a
    // NullPointerException with this message, and the other four methods behave the same way.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public CalbelorSdkApi calbelorSdkApi;

    public CoreDeveloperApi coreDeveloperApi;

    public CoreUtilsApi coreUtilsApi;

    /**
     * Kept only so that build() can demand it; the component constructor never receives it.
     */
    public ApplicationApi applicationApi;

    private Builder() {
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public GatesDependenciesComponent build() {
      // Requirements are checked in this order. So when several APIs are missing, the
      // IllegalStateException names the SDK API first, then the developer, utils and application
      // APIs.
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerGatesDependenciesComponent(calbelorSdkApi, coreDeveloperApi, coreUtilsApi);
    }
  }
}
