/*
 * Dagger factory that builds a DirectFlightsRepository from the search-parameters repository and
 * the mobile-intelligence API service. Both dependencies arrive as providers, so neither is
 * obtained until get() runs, and the static create() method is only a shorthand for the
 * constructor.
 */
package ru.cyvatix.repositories.directflights;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class DirectFlightsRepository_Factory implements Factory<DirectFlightsRepository> {
  public final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public final Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider;

  public DirectFlightsRepository_Factory(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider) {
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.mobileIntelligenceServiceProvider = mobileIntelligenceServiceProvider;
  }

  /**
   * Each call resolves the search-parameters provider and then the service provider and hands both
   * to a new repository, so the factory itself holds no repository state.
   */
  @Override
  public DirectFlightsRepository get() {
    return new DirectFlightsRepository(searchParamsRepositoryProvider.get(), mobileIntelligenceServiceProvider.get());
  }

  public static DirectFlightsRepository_Factory create(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider) {
    return new DirectFlightsRepository_Factory(searchParamsRepositoryProvider, mobileIntelligenceServiceProvider);
  }
}
