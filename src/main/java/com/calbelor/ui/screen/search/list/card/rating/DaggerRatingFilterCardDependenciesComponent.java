/*
 * Serves the four objects of RatingFilterCardDependenciesComponent, each taken from its own
 * upstream API. The Builder collects the four APIs, build() checks that all are present, and the
 * component holds them in final fields. Every accessor queries its API on each call without
 * caching and throws a NullPointerException if the API returns null. It takes no CoreProfileApi,
 * unlike the distance and price variants, and its deprecated SearchAnalyticsApi setter stores
 * nothing.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

public final class DaggerRatingFilterCardDependenciesComponent implements RatingFilterCardDependenciesComponent {
  /**
   * Backs only rxSchedulers(); each of the four fields maps to exactly one accessor.
   */
  public final CoreUtilsApi coreUtilsApi;

  public final FiltersAnalyticsApi filtersAnalyticsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  private DaggerRatingFilterCardDependenciesComponent(CoreUtilsApi coreUtilsApiParam, FiltersAnalyticsApi filtersAnalyticsApiParam, CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    this.coreUtilsApi = coreUtilsApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Repository access is split: search results come from calbelorSdkApi, and filter state comes
   * from coreFiltersApi in the next accessor.
   */
  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public CoreUtilsApi coreUtilsApi;

    public FiltersAnalyticsApi filtersAnalyticsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    /**
     * Setters null-check at once, so a set builder field always holds a real API; the last call
     * wins if one is repeated.
     */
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

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * Null-checks and then drops its argument, because filter analytics come from
     * FiltersAnalyticsApi; build() does not require it.
     */
    @Deprecated
    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * All four APIs are required, checked in field order; for example, a builder given only
     * calbelorSdkApi fails on CoreUtilsApi, the first unset one.
     */
    public RatingFilterCardDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(filtersAnalyticsApi, FiltersAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerRatingFilterCardDependenciesComponent(coreUtilsApi, filtersAnalyticsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
