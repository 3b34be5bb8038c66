/*
 * Creates a districts filter interactor from the current filters, the search repository, the
 * parent filters interactor and a string provider, taking a new value from each of the four
 * providers on every get() call.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictsFilterInteractor_Factory implements Factory<DistrictsFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersInteractor> filtersInteractorProvider;

  public final Provider<StringProvider> stringsProvider;

  public DistrictsFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public DistrictsFilterInteractor get() {
    // Nothing is stored, so each call yields a separate interactor; the districts component
    // reaches this only through its memoized presenter.
    return new DistrictsFilterInteractor(filtersProvider.get(), searchRepositoryProvider.get(), filtersInteractorProvider.get(), stringsProvider.get());
  }

  /**
   * Only stores the providers; resolving them is deferred until get().
   */
  public static DistrictsFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    return new DistrictsFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, filtersInteractorProvider, stringsProvider);
  }
}
