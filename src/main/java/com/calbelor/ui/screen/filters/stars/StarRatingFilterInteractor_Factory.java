/*
 * Creates StarRatingFilterInteractor objects from a filters provider and a search repository
 * provider. Each get() resolves both providers and constructs a new interactor, with no caching
 * here; single-instance behaviour comes from the DoubleCheck wrapper the component puts around
 * this factory.
 */
package com.calbelor.ui.screen.filters.stars;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarRatingFilterInteractor_Factory
    implements Factory<StarRatingFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public StarRatingFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {

    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public StarRatingFilterInteractor get() {
    // Filters are resolved before the repository, following the constructor's argument order.
    return new StarRatingFilterInteractor(filtersProvider.get(), searchRepositoryProvider.get());
  }

  public static StarRatingFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {

    return new StarRatingFilterInteractor_Factory(filtersProvider, searchRepositoryProvider);
  }
}
