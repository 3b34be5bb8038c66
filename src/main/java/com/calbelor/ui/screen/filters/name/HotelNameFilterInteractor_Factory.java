/*
 * Creates HotelNameFilterInteractor instances from a filters provider and a search-repository
 * provider. Each get() builds a new interactor and reads both providers again, filters first;
 * create is a static shorthand for the constructor, and DaggerHotelNameFilterComponent wraps the
 * result in DoubleCheck so that component sees a single interactor.
 */
package com.calbelor.ui.screen.filters.name;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelNameFilterInteractor_Factory implements Factory<HotelNameFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public HotelNameFilterInteractor_Factory(
      Provider<Filters> filtersProvider, Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public HotelNameFilterInteractor get() {
    return new HotelNameFilterInteractor(filtersProvider.get(), searchRepositoryProvider.get());
  }

  public static HotelNameFilterInteractor_Factory create(
      Provider<Filters> filtersProvider, Provider<SearchRepository> searchRepositoryProvider) {
    return new HotelNameFilterInteractor_Factory(filtersProvider, searchRepositoryProvider);
  }
}
