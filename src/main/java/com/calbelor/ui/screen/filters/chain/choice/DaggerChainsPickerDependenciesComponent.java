/*
 * Supplies the chain picker's shared services from four upstream APIs held in final fields. Every
 * accessor delegates on each call without caching, so repeated calls return whatever the upstream
 * API returns at that time. A null result is turned into a NullPointerException carrying a fixed
 * message. The builder requires all four APIs before build() succeeds.
 */
package com.calbelor.ui.screen.filters.chain.choice;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Exposes the picker's dependencies by forwarding each one to one of four upstream APIs: build
 * info from ApplicationApi, device info, schedulers and strings from CoreUtilsApi, the filters
 * repository from CoreFiltersApi, and the search repository from CalbelorSdkApi.
 */
public final class DaggerChainsPickerDependenciesComponent implements ChainsPickerDependenciesComponent {
  /**
   * CoreUtilsApi backs three accessors: deviceInfo, rxSchedulers and stringProvider.
   */
  public final CoreUtilsApi coreUtilsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  public final ApplicationApi applicationApi;

  /**
   * The constructor stores the APIs without checks because its only caller is the builder, which
   * has already validated each one.
   */
  private DaggerChainsPickerDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BuildInfo buildInfo() {
    // checkNotNull returns its argument when that argument is non-null, so the accessor yields the
    // upstream object itself.
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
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
   * Schedulers are forwarded rather than created, so every consumer gets whatever instances
   * CoreUtilsApi hands out.
   */
  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately and returns the builder for chaining, and calling a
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

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * The checks run in a fixed order, so when several APIs are missing, the first one in that
     * order, starting with ApplicationApi, is named in the IllegalStateException. The order of the
     * setter calls does not matter.
     */
    public ChainsPickerDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerChainsPickerDependenciesComponent(applicationApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
