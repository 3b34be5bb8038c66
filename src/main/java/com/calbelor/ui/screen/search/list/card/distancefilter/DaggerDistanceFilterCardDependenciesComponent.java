/*
 * Serves the six objects of DistanceFilterCardDependenciesComponent by passing each request on to
 * one of four upstream APIs, which the Builder collects. build() checks that all four APIs were
 * set and passes them to the private constructor, where they stay in final fields. Each accessor
 * reads its field and asks that API for the object on every call, so nothing is cached here and
 * each call returns whatever the API returns at that moment. A null result from any API makes the
 * accessor throw a NullPointerException instead of handing null to the card.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

public final class DaggerDistanceFilterCardDependenciesComponent implements DistanceFilterCardDependenciesComponent {
  /**
   * Supplies only profilePreferences(); coreUtilsApi backs three accessors, and the other two
   * fields back one each.
   */
  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final FiltersAnalyticsApi filtersAnalyticsApi;

  public final CoreFiltersApi coreFiltersApi;

  private DaggerDistanceFilterCardDependenciesComponent(CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam, FiltersAnalyticsApi filtersAnalyticsApiParam, CoreFiltersApi coreFiltersApiParam) {
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // This accessor, distanceFormatter() and stringProvider() all read coreUtilsApi, so three of
    // the six accessors depend on that one field.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public FiltersAnalyticsApi filtersAnalyticsApi;

    public CoreFiltersApi coreFiltersApi;

    private Builder() {
    }

    /**
     * Each setter rejects null at once, so a set builder field always holds a real object; calling
     * a setter twice keeps the last value.
     */
    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder filtersAnalyticsApi(FiltersAnalyticsApi filtersAnalyticsApi) {
      this.filtersAnalyticsApi = Preconditions.checkNotNull(filtersAnalyticsApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
      return this;
    }

    /**
     * The argument is null-checked and then dropped: no accessor here reads an ApplicationApi, and
     * build() does not require one, though passing null still throws.
     */
    @Deprecated
    public Builder applicationApi(ApplicationApi applicationApi) {
      Preconditions.checkNotNull(applicationApi);
      return this;
    }

    /**
     * Like applicationApi, this only null-checks its argument and keeps nothing, because no
     * accessor needs a SearchAnalyticsApi.
     */
    @Deprecated
    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * Requirements are checked in field order, and the first unset API throws
     * IllegalStateException naming its class; for example, after only coreProfileApi(...) and
     * coreUtilsApi(...), build() fails on FiltersAnalyticsApi.
     */
    public DistanceFilterCardDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(filtersAnalyticsApi, FiltersAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      return new DaggerDistanceFilterCardDependenciesComponent(coreProfileApi, coreUtilsApi, filtersAnalyticsApi, coreFiltersApi);
    }
  }
}
