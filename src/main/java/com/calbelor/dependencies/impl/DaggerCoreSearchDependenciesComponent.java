/*
 * Assembles search dependencies from four upstream APIs and re-exposes five of their objects
 * through CoreSearchDependenciesComponent. Callers obtain a Builder, supply ApplicationApi,
 * CoreProfileApi, CoreUtilsApi and CalbelorSdkApi in any order, then call build(). build() checks
 * that all four are present before constructing the component. Each accessor forwards to its
 * upstream API on every call and throws NullPointerException if that API returns null. A missing
 * object therefore surfaces at its first use, not when the component is built.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreSearchDependenciesComponent implements CoreSearchDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Parameter order differs from field declaration order. All four parameter types are distinct,
   * so a mismatched call from build() would fail to compile rather than silently swap
   * dependencies.
   */
  private DaggerCoreSearchDependenciesComponent(ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BuildInfo buildInfo() {
    // Only buildInfo draws on applicationApi here. The result is handed back as returned on this
    // call, and the component keeps no copy.
    BuildInfo instance = applicationApi.buildInfo();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public CurrencyRepository currencyRepository() {
    CurrencyRepository instance = calbelorSdkApi.currencyRepository();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public ProfilePreferences profilePreferences() {
    ProfilePreferences instance = coreProfileApi.profilePreferences();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public RxSchedulers rxSchedulers() {
    RxSchedulers instance = coreUtilsApi.rxSchedulers();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public SearchRepository searchRepository() {
    // Both repositories come from the same calbelorSdkApi, so replacing that dependency changes
    // both.
    SearchRepository instance = calbelorSdkApi.searchRepository();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  /**
   * The fields are public, so they can be assigned directly without the setters' checkNotNull
   * guard. build() still rejects any field left null with an IllegalStateException that names the
   * missing type.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately with a NullPointerException and returns this for
     * chaining. Calling a setter twice keeps the last value.
     */
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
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

    /**
     * The builder is not reset, so calling build() again yields another component that shares the
     * same four API instances.
     */
    public CoreSearchDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerCoreSearchDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
    }
  }
}
