/*
 * A Dagger factory that keeps providers of the discover service and the continents DAO. On each
 * get call it reads both and builds a new ContinentsRepository.
 */
package ru.cyvatix.repositories.journeys;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.db.discover.ContinentsDao;

public final class ContinentsRepository_Factory implements Factory<ContinentsRepository> {
  public final Provider<DiscoverService> discoverServiceProvider;
  public final Provider<ContinentsDao> continentsDaoProvider;

  public ContinentsRepository_Factory(Provider<DiscoverService> discoverServiceProvider, Provider<ContinentsDao> continentsDaoProvider) {
    this.discoverServiceProvider = discoverServiceProvider;
    this.continentsDaoProvider = continentsDaoProvider;
  }

  @Override
  public ContinentsRepository get() {
    // Nothing is cached here: two get calls give two repositories, each with whatever its
    // providers return at that moment.
    return new ContinentsRepository(discoverServiceProvider.get(), continentsDaoProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static ContinentsRepository_Factory create(Provider<DiscoverService> discoverServiceProvider, Provider<ContinentsDao> continentsDaoProvider) {
    return new ContinentsRepository_Factory(discoverServiceProvider, continentsDaoProvider);
  }
}
