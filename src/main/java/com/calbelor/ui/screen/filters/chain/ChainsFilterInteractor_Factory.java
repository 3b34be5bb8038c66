/*
 * Builds ChainsFilterInteractor instances for a Dagger graph from four injected providers. Each
 * get() call asks every provider for a value and constructs a new interactor, so nothing is cached
 * here, and any sharing depends on whether the providers return the same object. The static create
 * method is the entry point that component wiring uses instead of the constructor.
 */
package com.calbelor.ui.screen.filters.chain;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainsFilterInteractor_Factory implements Factory<ChainsFilterInteractor> {
  /**
   * The providers are stored without null checks, so a null provider only fails with a
   * NullPointerException when get() dereferences it.
   */
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersInteractor> filtersInteractorProvider;

  public final Provider<StringProvider> stringsProvider;

  public ChainsFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public ChainsFilterInteractor get() {
    return new ChainsFilterInteractor(
        filtersProvider.get(),
        searchRepositoryProvider.get(),
        filtersInteractorProvider.get(),
        stringsProvider.get());
  }

  public static ChainsFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    return new ChainsFilterInteractor_Factory(
        filtersProvider,
        searchRepositoryProvider,
        filtersInteractorProvider,
        stringsProvider);
  }
}
