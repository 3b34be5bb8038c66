/*
 * Dagger factory that builds a SmartFiltersRepository from a mobile intelligence service provider.
 * The constructor only stores the provider, and get asks it afresh on each call, so the provider's
 * scope decides whether repositories share one service. create is a static shorthand for the
 * constructor.
 */
package ru.cyvatix.api.mobile_intelligence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartFiltersRepository_Factory implements Factory<SmartFiltersRepository> {
  public final Provider<MobileIntelligenceApi.Service> miServiceProvider;

  public SmartFiltersRepository_Factory(Provider<MobileIntelligenceApi.Service> miServiceProvider) {
    this.miServiceProvider = miServiceProvider;
  }

  /**
   * Each call resolves the dependencies and returns a new SmartFiltersRepository.
   */
  @Override
  public SmartFiltersRepository get() {
    return new SmartFiltersRepository(miServiceProvider.get());
  }

  public static SmartFiltersRepository_Factory create(Provider<MobileIntelligenceApi.Service> miServiceProvider) {
    return new SmartFiltersRepository_Factory(miServiceProvider);
  }
}
