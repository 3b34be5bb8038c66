/*
 * Exposes the location picker's outside dependencies by reading each one from one of five API
 * objects given through the Builder. Each setter rejects a null argument, and build() fails if any
 * of the five was never set. Each accessor calls the matching API method on every request, caches
 * nothing, and turns a null result into a NullPointerException.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

public final class DaggerLocationPickerDependenciesComponent implements LocationPickerDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * The constructor is private, so instances come only from Builder.build(), after its requirement
   * checks.
   */
  private DaggerLocationPickerDependenciesComponent(ApplicationApi applicationApiParam, CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  /**
   * Returns a new, empty Builder on each call, so builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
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
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    // Only the repository is exposed here. LocationPickerModule_ProvideFiltersFactory builds
    // Filters from it.
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // Both distanceFormatter and rxSchedulers read from coreUtilsApi, so that one API backs two
    // accessors.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * All fields start null, and each setter rejects a null argument. build() then checks that none
   * of them is still null.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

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

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * The checks run in field order, so the first missing API decides the error. With coreUtilsApi
     * and calbelorSdkApi both missing, the error names CoreUtilsApi.
     */
    public LocationPickerDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerLocationPickerDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
