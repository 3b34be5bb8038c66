/*
 * A Dagger factory that builds JourneyDirectionsRepository from four providers: the journey DAO,
 * the preferred categories DAO, the places repository and the discover service. The providers are
 * stored at construction and read only inside get, so nothing is resolved until a repository is
 * asked for. Each get call makes a fresh repository.
 */
package ru.cyvatix.repositories.journeyinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.db.discover.JourneyDao;
import ru.cyvatix.db.discover.PreferredCategoriesDao;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class JourneyDirectionsRepository_Factory implements Factory<JourneyDirectionsRepository> {
  public final Provider<JourneyDao> journeyDaoProvider;
  public final Provider<PreferredCategoriesDao> preferredCategoriesDaoProvider;
  public final Provider<PlacesRepository> placesRepositoryProvider;
  public final Provider<DiscoverService> serviceProvider;

  public JourneyDirectionsRepository_Factory(Provider<JourneyDao> journeyDaoProvider, Provider<PreferredCategoriesDao> preferredCategoriesDaoProvider, Provider<PlacesRepository> placesRepositoryProvider, Provider<DiscoverService> serviceProvider) {
    this.journeyDaoProvider = journeyDaoProvider;
    this.preferredCategoriesDaoProvider = preferredCategoriesDaoProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public JourneyDirectionsRepository get() {
    // Each call draws from all four providers in argument order, left to right, and returns a new
    // repository rather than a cached one.
    return new JourneyDirectionsRepository(journeyDaoProvider.get(), preferredCategoriesDaoProvider.get(), placesRepositoryProvider.get(), serviceProvider.get());
  }

  /**
   * A static entry that does the same as the constructor.
   */
  public static JourneyDirectionsRepository_Factory create(Provider<JourneyDao> journeyDaoProvider, Provider<PreferredCategoriesDao> preferredCategoriesDaoProvider, Provider<PlacesRepository> placesRepositoryProvider, Provider<DiscoverService> serviceProvider) {
    return new JourneyDirectionsRepository_Factory(journeyDaoProvider, preferredCategoriesDaoProvider, placesRepositoryProvider, serviceProvider);
  }
}
