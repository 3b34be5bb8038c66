/*
 * A Dagger factory that builds a ResultsListInteractor from six providers. The constructor and the
 * static create only store the providers, and nothing is resolved until get is called. Each get
 * asks every provider once and passes the results to a new interactor. Whether those dependencies
 * are shared between interactors depends on the providers, not on this class.
 */
package com.calbelor.ui.screen.search.list.interactor;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As a Factory, this class is also a Provider of ResultsListInteractor, so other factories can
 * take it as one of their providers.
 */
public final class ResultsListInteractor_Factory implements Factory<ResultsListInteractor> {
  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<ResultsProcessor> resultsProcessorProvider;

  /**
   * The providers are stored unchecked, so a null provider fails only when get calls it.
   */
  public ResultsListInteractor_Factory(Provider<DeviceInfo> deviceInfoProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<ResultsProcessor> resultsProcessorProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.resultsProcessorProvider = resultsProcessorProvider;
  }

  @Override
  public ResultsListInteractor get() {
    // The arguments follow ResultsListInteractor's constructor order: device info, filters,
    // favorites, schedulers, profile preferences and processor.
    return new ResultsListInteractor(deviceInfoProvider.get(), filtersRepositoryProvider.get(), favoritesRepositoryProvider.get(), rxSchedulersProvider.get(), profilePreferencesProvider.get(), resultsProcessorProvider.get());
  }

  /**
   * This gives the same result as calling the constructor; it is the entry point the Dagger graph
   * uses to create the binding.
   */
  public static ResultsListInteractor_Factory create(Provider<DeviceInfo> deviceInfoProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<ResultsProcessor> resultsProcessorProvider) {
    return new ResultsListInteractor_Factory(deviceInfoProvider, filtersRepositoryProvider, favoritesRepositoryProvider, rxSchedulersProvider, profilePreferencesProvider, resultsProcessorProvider);
  }
}
