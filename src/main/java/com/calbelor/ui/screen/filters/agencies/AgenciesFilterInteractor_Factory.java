/*
 * Supplies AgenciesFilterInteractor instances by resolving the filters, the search repository, the
 * parent FiltersInteractor and the strings from their providers each time get() runs.
 * DaggerAgenciesFilterComponent builds this factory through create, using providers that read the
 * parent FiltersComponent, and then hands it to the presenter factory. Every get() builds a new
 * interactor.
 */
package com.calbelor.ui.screen.filters.agencies;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgenciesFilterInteractor_Factory
    implements Factory<AgenciesFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Calling get() also runs this provider, so in the agencies component each new agencies
   * interactor asks the parent component for its FiltersInteractor again.
   */
  public final Provider<FiltersInteractor> filtersInteractorProvider;

  public final Provider<StringProvider> stringsProvider;

  public AgenciesFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public AgenciesFilterInteractor get() {
    return new AgenciesFilterInteractor(
        filtersProvider.get(),
        searchRepositoryProvider.get(),
        filtersInteractorProvider.get(),
        stringsProvider.get());
  }

  public static AgenciesFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    return new AgenciesFilterInteractor_Factory(
        filtersProvider,
        searchRepositoryProvider,
        filtersInteractorProvider,
        stringsProvider);
  }
}
