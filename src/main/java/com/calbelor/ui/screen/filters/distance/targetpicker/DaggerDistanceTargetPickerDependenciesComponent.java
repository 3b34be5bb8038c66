/*
 * Supplies the target picker's five dependencies by reading them from four upstream API objects
 * handed in through a builder. The builder's setters reject null at once, and build() refuses to
 * run until all four APIs are set, so each accessor can call its API without checking the API
 * itself. Each accessor asks its API again on every call and keeps nothing, and it throws if the
 * API returns null. The string provider and the schedulers both come from the same utilities API.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerDistanceTargetPickerDependenciesComponent implements DistanceTargetPickerDependenciesComponent {
  public final CoreUtilsApi coreUtilsApi;

  public final ApplicationApi applicationApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Reached only through Builder.build(), which has already checked that none of the four
   * arguments is null.
   */
  private DaggerDistanceTargetPickerDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public FiltersRepository filtersRepository() {
    // Delegates on every call with no caching, so the result is whatever the filters API returns
    // at that moment; a null result fails with NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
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
    public CoreUtilsApi coreUtilsApi;

    public ApplicationApi applicationApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    public DistanceTargetPickerDependenciesComponent build() {
      // Each check throws IllegalStateException naming the missing API class, so a forgotten
      // setter fails here rather than later inside an accessor.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      // Argument order follows the private constructor, which lists the application API before the
      // utilities API.
      return new DaggerDistanceTargetPickerDependenciesComponent(applicationApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      // Null is rejected at set time; calling a setter again simply replaces the earlier value.
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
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
