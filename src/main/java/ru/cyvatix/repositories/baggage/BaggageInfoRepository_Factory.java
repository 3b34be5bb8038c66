/*
 * Dagger factory for BaggageInfoRepository whose only dependency is a SearchMetricsRepository
 * provider; the provider is held until get() and resolved once per call.
 */
package ru.cyvatix.repositories.baggage;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchMetricsRepository;

public final class BaggageInfoRepository_Factory implements Factory<BaggageInfoRepository> {
  public final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public BaggageInfoRepository_Factory(
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
  }

  /**
   * Builds a fresh repository per call; whether the metrics repository is shared across them
   * depends on what the provider returns.
   */
  @Override
  public BaggageInfoRepository get() {
    return new BaggageInfoRepository(searchMetricsRepositoryProvider.get());
  }

  public static BaggageInfoRepository_Factory create(
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    return new BaggageInfoRepository_Factory(searchMetricsRepositoryProvider);
  }
}
