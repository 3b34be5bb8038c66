/*
 * Serves eight accessors of PriceFilterCardDependenciesComponent by passing each request on to one
 * of six upstream APIs handed to the Builder. CalbelorSdkApi and CoreSearchApi each back two
 * accessors, and the other four APIs back one each. build() requires all six before it constructs
 * the component, while the deprecated ApplicationApi and SearchAnalyticsApi setters only
 * null-check their arguments. Nothing is cached: each accessor asks its API again on every call
 * and throws a NullPointerException on a null result.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.analytics.filters.FiltersAnalyticsApi;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

public final class DaggerPriceFilterCardDependenciesComponent implements PriceFilterCardDependenciesComponent {
  /**
   * Used only by profilePreferences(); each stored API is read lazily inside its accessor, never
   * in the constructor.
   */
  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final FiltersAnalyticsApi filtersAnalyticsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  public final CoreSearchApi coreSearchApi;

  private DaggerPriceFilterCardDependenciesComponent(CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam, FiltersAnalyticsApi filtersAnalyticsApiParam, CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam, CoreSearchApi coreSearchApiParam) {
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.filtersAnalyticsApi = filtersAnalyticsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreSearchApi = coreSearchApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The filters repository is the only object read from coreFiltersApi.
   */
  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * This accessor and searchPreferences() both read calbelorSdkApi, so a broken SDK API breaks two
   * accessors at once.
   */
  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Both price formatting objects, this one and the currency sign formatter, come from
   * coreSearchApi.
   */
  @Override
  public PriceFormatter priceFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    return Preconditions.checkNotNull(filtersAnalyticsApi.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * coreUtilsApi supplies only the schedulers here, unlike the distance variants, where it also
   * backs formatting and strings.
   */
  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public FiltersAnalyticsApi filtersAnalyticsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    public CoreSearchApi coreSearchApi;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately and returns the builder so calls can be chained; a
     * repeated call overwrites the earlier value.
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

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder coreSearchApi(CoreSearchApi coreSearchApi) {
      this.coreSearchApi = Preconditions.checkNotNull(coreSearchApi);
      return this;
    }

    /**
     * Null-checks and discards its argument; nothing here reads an ApplicationApi, and build()
     * never asks for it.
     */
    @Deprecated
    public Builder applicationApi(ApplicationApi applicationApi) {
      Preconditions.checkNotNull(applicationApi);
      return this;
    }

    /**
     * Also null-checks and discards its argument, since the analytics needed here come from
     * FiltersAnalyticsApi instead.
     */
    @Deprecated
    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * The six checks run in field order, so if every API except calbelorSdkApi and coreSearchApi
     * is set, the IllegalStateException names CalbelorSdkApi, the first missing one.
     */
    public PriceFilterCardDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(filtersAnalyticsApi, FiltersAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreSearchApi, CoreSearchApi.class);
      return new DaggerPriceFilterCardDependenciesComponent(coreProfileApi, coreUtilsApi, filtersAnalyticsApi, coreFiltersApi, calbelorSdkApi, coreSearchApi);
    }
  }
}
