/*
 * A Dagger factory for JourneyCategoriesRepository that holds a discover service provider and a
 * preferred categories DAO provider. It draws from both on each get call to build a new
 * repository.
 */
package ru.cyvatix.repositories.journeys;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.db.discover.PreferredCategoriesDao;

public final class JourneyCategoriesRepository_Factory implements Factory<JourneyCategoriesRepository> {
  public final Provider<DiscoverService> discoveryServiceProvider;
  public final Provider<PreferredCategoriesDao> categoriesDaoProvider;

  public JourneyCategoriesRepository_Factory(Provider<DiscoverService> discoveryServiceProvider, Provider<PreferredCategoriesDao> categoriesDaoProvider) {
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.categoriesDaoProvider = categoriesDaoProvider;
  }

  @Override
  public JourneyCategoriesRepository get() {
    // The service provider is asked before the DAO provider, as Java evaluates arguments left to
    // right.
    return new JourneyCategoriesRepository(discoveryServiceProvider.get(), categoriesDaoProvider.get());
  }

  /**
   * Only wraps the constructor; it adds no check or caching.
   */
  public static JourneyCategoriesRepository_Factory create(Provider<DiscoverService> discoveryServiceProvider, Provider<PreferredCategoriesDao> categoriesDaoProvider) {
    return new JourneyCategoriesRepository_Factory(discoveryServiceProvider, categoriesDaoProvider);
  }
}
