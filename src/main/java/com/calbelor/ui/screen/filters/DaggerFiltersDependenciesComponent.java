/*
 * Answers each dependency request by forwarding it to one of six stored APIs: application, core
 * filters, core profile, core utils, filters analytics and SDK. The builder collects seven APIs
 * and requires every one of them. It then passes them to the constructor, which keeps the six that
 * the forwarding methods read. Nothing is cached: each call asks the owning API again and rejects
 * a null answer with NullPointerException carrying the fixed message.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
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
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerFiltersDependenciesComponent implements FiltersDependenciesComponent {
  /**
   * Source of appRouter() and buildInfo().
   */
  public final ApplicationApi applicationApi;

  /**
   * Source of filtersRepository().
   */
  public final CoreFiltersApi coreFiltersApi;

  /**
   * Source of profilePreferences().
   */
  public final CoreProfileApi coreProfileApi;

  /**
   * Source of rxSchedulers(), distanceFormatter(), stringProvider() and deviceInfo().
   */
  public final CoreUtilsApi coreUtilsApi;

  /**
   * Source of filtersAnalyticsData() and filtersAnalyticsInteractor().
   */
  public final FiltersAnalyticsApi filtersAnalyticsApi;

  /**
   * Source of searchRepository().
   */
  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Reached only from Builder.build(), after all seven arguments have been checked to be non-null.
   */
  private DaggerFiltersDependenciesComponent(
      ApplicationApi applicationApiParam,
      CoreFiltersApi coreFiltersApiParam,
      CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam,
      FiltersAnalyticsApi filtersAnalyticsApiParam,
      CalbelorSdkApi calbelorSdkApiParam,
      SearchAnalyticsApi searchAnalyticsApiParam) {

    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppRouter appRouter() {
    // Asks ApplicationApi on every call, so whether callers share a router depends on that API,
    // not on this component.
    return Preconditions.checkNotNull(
            applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // The same instance is reached through FiltersDependencies.rxSchedulers(), which
    // DaggerFiltersComponent reads for both its presenter and its own rxSchedulers() method.
    return Preconditions.checkNotNull(
            coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    // Each call here backs one get() of the filters component's repository provider, so a single
    // Filters or Sort request reaches coreFiltersApi once.
    return Preconditions.checkNotNull(
            coreFiltersApi.filtersRepository(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return Preconditions.checkNotNull(
            filtersAnalyticsApi.filtersAnalyticsData(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    return Preconditions.checkNotNull(
            filtersAnalyticsApi.filtersAnalyticsInteractor(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(
            coreProfileApi.profilePreferences(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(
            coreUtilsApi.distanceFormatter(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
            coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
            calbelorSdkApi.searchRepository(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(
            coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(
            applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The fields start as null, and build() treats null as not set. Every one of the seven setters
   * must therefore be called before build().
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreFiltersApi coreFiltersApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public SearchAnalyticsApi searchAnalyticsApi;

    public FiltersAnalyticsApi filtersAnalyticsApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
      }

    /**
     * The checks run in a fixed order, and the first unset API throws IllegalStateException naming
     * it. For example, if both coreUtilsApi and calbelorSdkApi are unset, the message names
     * CoreUtilsApi only. Setting it then exposes CalbelorSdkApi on the next build().
     */
    public FiltersDependenciesComponent build() {
      if (applicationApi == null) {
        throw new IllegalStateException(ApplicationApi.class.getCanonicalName() + " must be set");
      }
      if (coreFiltersApi == null) {
        throw new IllegalStateException(CoreFiltersApi.class.getCanonicalName() + " must be set");
      }
      if (coreProfileApi == null) {
        throw new IllegalStateException(CoreProfileApi.class.getCanonicalName() + " must be set");
      }
      if (coreUtilsApi == null) {
        throw new IllegalStateException(CoreUtilsApi.class.getCanonicalName() + " must be set");
      }
      if (filtersAnalyticsApi == null) {
        throw new IllegalStateException(FiltersAnalyticsApi.class.getCanonicalName() + " must be set");
      }
      if (calbelorSdkApi == null) {
        throw new IllegalStateException(CalbelorSdkApi.class.getCanonicalName() + " must be set");
      }
      if (searchAnalyticsApi == null) {
        throw new IllegalStateException(SearchAnalyticsApi.class.getCanonicalName() + " must be set");
      }
      return new DaggerFiltersDependenciesComponent(
          applicationApi,
          coreFiltersApi,
          coreProfileApi,
          coreUtilsApi,
          filtersAnalyticsApi,
          calbelorSdkApi,
          searchAnalyticsApi);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining. Calling a setter twice keeps the last value.
     */
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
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

    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    public Builder filtersAnalyticsApi(FiltersAnalyticsApi filtersAnalyticsApi) {
      this.filtersAnalyticsApi = Preconditions.checkNotNull(filtersAnalyticsApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }
  }
}
