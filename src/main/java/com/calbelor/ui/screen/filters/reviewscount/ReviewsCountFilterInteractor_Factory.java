/*
 * Creates a ReviewsCountFilterInteractor from a Filters value and a SearchRepository, fetching
 * both from their providers on every get(). It holds no instance of its own, and
 * DaggerReviewsCountFilterComponent wraps it in DoubleCheck to keep one interactor.
 */
package com.calbelor.ui.screen.filters.reviewscount;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewsCountFilterInteractor_Factory implements Factory<ReviewsCountFilterInteractor> {

  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public ReviewsCountFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ReviewsCountFilterInteractor get() {
    // Filters is fetched before the repository, in the constructor's parameter order. If the
    // filters provider throws, the repository is never requested.
    return new ReviewsCountFilterInteractor(
        filtersProvider.get(), searchRepositoryProvider.get());
  }

  public static ReviewsCountFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    // Stores the providers without checking them for null, so a null provider fails only on get().
    return new ReviewsCountFilterInteractor_Factory(filtersProvider, searchRepositoryProvider);
  }
}
