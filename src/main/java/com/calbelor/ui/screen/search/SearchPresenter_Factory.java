/*
 * Builds a SearchPresenter from thirteen providers, one per constructor argument. The providers
 * are handed in once, through the constructor or the static create(), and kept in public final
 * fields. get() then asks each provider for a value and passes the thirteen values straight to the
 * SearchPresenter constructor. Nothing is cached here, so every get() makes a new presenter.
 * Whether two presenters share a repository, router or scheduler set depends only on what the
 * given providers return.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * get() relies on the fields matching the order of SearchPresenter's constructor parameters, from
 * app analytics data first to the router last.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  public final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider;

  public final Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  public final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  /**
   * SearchInitialData also feeds SearchParams through SearchScreenModule_SearchParamsFactory. So
   * when both factories read it through the same provider, the presenter and the router start from
   * the same initial data.
   */
  public final Provider<SearchInitialData> searchInitialDataProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * SearchRouter_Factory in this package builds the router from its own five providers.
   */
  public final Provider<SearchRouter> routerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created before get(). A null
   * provider is not rejected here; it only fails with a NullPointerException when get() reaches
   * it.
   */
  public SearchPresenter_Factory(Provider<AppAnalyticsData> appAnalyticsDataProvider, Provider<BuildInfo> buildInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider, Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider, Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider, Provider<SearchInitialData> searchInitialDataProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<SearchRouter> routerProvider) {
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersAnalyticsInteractorProvider = filtersAnalyticsInteractorProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchProgressBarInteractorProvider = searchProgressBarInteractorProvider;
    this.rateUsConditionsTrackerProvider = rateUsConditionsTrackerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchAnalyticsInteractorProvider = searchAnalyticsInteractorProvider;
    this.searchInitialDataProvider = searchInitialDataProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SearchPresenter get() {
    // Calls the providers left to right, once each per get(). If any provider throws, no presenter
    // is built and the exception reaches the caller. The argument sequence must follow the
    // SearchPresenter constructor, which takes these thirteen types in exactly this order.
    return new SearchPresenter(appAnalyticsDataProvider.get(), buildInfoProvider.get(), deviceInfoProvider.get(), filtersAnalyticsInteractorProvider.get(), filtersRepositoryProvider.get(), searchProgressBarInteractorProvider.get(), rateUsConditionsTrackerProvider.get(), remoteConfigRepositoryProvider.get(), rxSchedulersProvider.get(), searchAnalyticsInteractorProvider.get(), searchInitialDataProvider.get(), searchRepositoryProvider.get(), routerProvider.get());
  }

  /**
   * Static twin of the constructor, with the same thirteen arguments in the same order. It only
   * wraps them in a new factory.
   */
  public static SearchPresenter_Factory create(Provider<AppAnalyticsData> appAnalyticsDataProvider, Provider<BuildInfo> buildInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider, Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider, Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider, Provider<SearchInitialData> searchInitialDataProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<SearchRouter> routerProvider) {
    return new SearchPresenter_Factory(appAnalyticsDataProvider, buildInfoProvider, deviceInfoProvider, filtersAnalyticsInteractorProvider, filtersRepositoryProvider, searchProgressBarInteractorProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchAnalyticsInteractorProvider, searchInitialDataProvider, searchRepositoryProvider, routerProvider);
  }
}
