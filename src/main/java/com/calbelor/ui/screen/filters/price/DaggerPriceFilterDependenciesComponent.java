/*
 * Implements PriceFilterDependencies by forwarding each accessor to an upstream API. The SDK
 * supplies the search repository, the filters API the filters repository, and the search API both
 * formatters. The profile API supplies the preferences and the utils API the schedulers. No answer
 * is cached; each call asks again and turns a null into NullPointerException on the spot.
 */
package com.calbelor.ui.screen.filters.price;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

/**
 * Only the five APIs read by the accessors are stored; the builder passes exactly these to the
 * constructor.
 */
public final class DaggerPriceFilterDependenciesComponent implements PriceFilterDependenciesComponent {
  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  public final CoreSearchApi coreSearchApi;

  private DaggerPriceFilterDependenciesComponent(CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam, CoreSearchApi coreSearchApiParam) {
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreSearchApi = coreSearchApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The price formatter and the currency-sign formatter both come from the same search API, asked
   * separately on each call.
   */
  @Override
  public PriceFormatter priceFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Read fresh on each interactor build, so every interactor sees what the profile API returns at
   * that moment.
   */
  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Setters may run in any order and may repeat, the last value winning; each one rejects null
   * immediately.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    public CoreSearchApi coreSearchApi;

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

    public Builder coreSearchApi(CoreSearchApi coreSearchApi) {
      this.coreSearchApi = Preconditions.checkNotNull(coreSearchApi);
      return this;
    }

    /**
     * All six setters must have been called. The checks run in the listed order and throw
     * IllegalStateException naming the first missing type.
     */
    public PriceFilterDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreSearchApi, CoreSearchApi.class);
      // The argument order is profile, utils, filters, SDK, search, matching the constructor
      // parameters rather than the order of the fields above.
      return new DaggerPriceFilterDependenciesComponent(coreProfileApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi, coreSearchApi);
    }
  }
}
