/*
 * Creates a RestoreFiltersPresenter by taking one value from each of four providers and passing
 * them to the presenter constructor. It caches nothing: each get() builds a new presenter and
 * calls every provider again. DaggerRestoreFiltersComponent gets a single instance by wrapping
 * this factory in DoubleCheck.
 */
package com.calbelor.ui.screen.filters.restore;

import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreFiltersPresenter_Factory implements Factory<RestoreFiltersPresenter> {

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  public final Provider<FiltersInteractor> filtersInteractorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public RestoreFiltersPresenter_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersAnalyticsDataProvider = filtersAnalyticsDataProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are read in order: repository,
   * analytics data, interactor, schedulers. If one throws, the later providers are never called
   * and no presenter is built.
   */
  @Override
  public RestoreFiltersPresenter get() {
    return new RestoreFiltersPresenter(
        searchRepositoryProvider.get(),
        filtersAnalyticsDataProvider.get(),
        filtersInteractorProvider.get(),
        rxSchedulersProvider.get());
  }

  /**
   * Does the same as the constructor and does not check the providers for null. A null provider
   * only fails later, with NullPointerException, when get() reaches it.
   */
  public static RestoreFiltersPresenter_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RestoreFiltersPresenter_Factory(
        searchRepositoryProvider,
        filtersAnalyticsDataProvider,
        filtersInteractorProvider,
        rxSchedulersProvider);
  }
}
