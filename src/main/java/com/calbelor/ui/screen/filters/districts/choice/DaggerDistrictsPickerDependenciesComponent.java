/*
 * Exposes six objects by forwarding each request to one of four API objects: build info from
 * ApplicationApi; device info, schedulers and strings from CoreUtilsApi; the filters repository
 * from CoreFiltersApi; and the search repository from CalbelorSdkApi. The Builder collects the
 * four APIs, and build() refuses to proceed unless each one is set. Nothing is cached: every
 * accessor asks the underlying API again and throws NullPointerException if it returns null.
 */
package com.calbelor.ui.screen.filters.districts.choice;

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

public final class DaggerDistrictsPickerDependenciesComponent implements DistrictsPickerDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Private, so instances come only from Builder.build, which has already checked that none of the
   * four arguments is null.
   */
  private DaggerDistrictsPickerDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam,
      CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each accessor forwards one call and wraps the result in checkNotNull, so a null from an API
   * fails here with the fixed message instead of later in whatever consumes it.
   */
  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(
        applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(
        coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(
        coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    // The two repositories come from separate APIs, so CoreFiltersApi and CalbelorSdkApi must both
    // be set even though each supplies only one object.
    return Preconditions.checkNotNull(
        coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
        calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Setters may be called in any order, and calling one again overwrites the earlier value; only
   * build() checks that all four are present.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {}

    /**
     * All four APIs are required. They are checked in a fixed order, and only the first missing
     * one is named: with both CoreUtilsApi and CalbelorSdkApi unset, the message names
     * CoreUtilsApi.
     */
    public DistrictsPickerDependenciesComponent build() {
      if (applicationApi == null) {
        throw new IllegalStateException(ApplicationApi.class.getCanonicalName() + " must be set");
      }
      if (coreUtilsApi == null) {
        throw new IllegalStateException(CoreUtilsApi.class.getCanonicalName() + " must be set");
      }
      if (coreFiltersApi == null) {
        throw new IllegalStateException(CoreFiltersApi.class.getCanonicalName() + " must be set");
      }
      if (calbelorSdkApi == null) {
        throw new IllegalStateException(CalbelorSdkApi.class.getCanonicalName() + " must be set");
      }
      return new DaggerDistrictsPickerDependenciesComponent(
          applicationApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }

    /**
     * A null argument fails here with a bare NullPointerException, while build() reports an API
     * that was never set with an IllegalStateException naming it.
     */
    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      if (coreFiltersApi == null) {
        throw new NullPointerException();
      }
      this.coreFiltersApi = coreFiltersApi;
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      if (applicationApi == null) {
        throw new NullPointerException();
      }
      this.applicationApi = applicationApi;
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      if (calbelorSdkApi == null) {
        throw new NullPointerException();
      }
      this.calbelorSdkApi = calbelorSdkApi;
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      if (coreUtilsApi == null) {
        throw new NullPointerException();
      }
      this.coreUtilsApi = coreUtilsApi;
      return this;
    }
  }
}
