/*
 * Supplies the agencies picker's dependencies by forwarding each request to one of four upstream
 * APIs. The search repository comes from CalbelorSdkApi, the filters repository from
 * CoreFiltersApi, build info from ApplicationApi, and schedulers, strings and device info from
 * CoreUtilsApi. The Builder requires all four APIs before it will build. Each accessor null-checks
 * the upstream result on every call and keeps nothing.
 */
package com.calbelor.ui.screen.filters.agencies.choice;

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

public final class DaggerAgenciesPickerDependenciesComponent implements AgenciesPickerDependenciesComponent {
  public final CalbelorSdkApi calbelorSdkApi;

  public final CoreFiltersApi coreFiltersApi;

  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  /**
   * Copies the references out of the builder, so changing builder fields after build does not
   * affect this component.
   */
  private DaggerAgenciesPickerDependenciesComponent(Builder builder) {
    this.calbelorSdkApi = builder.calbelorSdkApi;
    this.coreFiltersApi = builder.coreFiltersApi;
    this.applicationApi = builder.applicationApi;
    this.coreUtilsApi = builder.coreUtilsApi;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SearchRepository searchRepository() {
    // A null from the upstream API throws NullPointerException on this call, not when the
    // component is built.
    return Preconditions.checkNotNull(
        calbelorSdkApi.searchRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(
        coreFiltersApi.filtersRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(
        applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // coreUtilsApi backs this accessor as well as stringProvider and deviceInfo, so all three
    // follow whatever that one API returns.
    return Preconditions.checkNotNull(
        coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(
        coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    /**
     * The checks run in a fixed order, so when several APIs are missing only the first one,
     * starting with ApplicationApi, is reported. Because the setters already reject null, these
     * checks only catch APIs that were never set.
     */
    public AgenciesPickerDependenciesComponent build() {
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
      return new DaggerAgenciesPickerDependenciesComponent(this);
    }

    /**
     * Each setter returns the builder for chaining; calling the same setter twice keeps the later
     * value.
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
  }
}
