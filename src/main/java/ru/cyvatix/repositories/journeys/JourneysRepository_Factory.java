/*
 * A Dagger factory for JourneysRepository that keeps providers of the journey DAO, the discover
 * service and the device data provider. On each get call it builds a new repository from their
 * current values.
 */
package ru.cyvatix.repositories.journeys;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.db.discover.JourneyDao;
import ru.cyvatix.source.DeviceDataProvider;

public final class JourneysRepository_Factory implements Factory<JourneysRepository> {
  public final Provider<JourneyDao> journeyDaoProvider;
  public final Provider<DiscoverService> discoverServiceProvider;
  public final Provider<DeviceDataProvider> deviceDataProviderProvider;

  public JourneysRepository_Factory(Provider<JourneyDao> journeyDaoProvider, Provider<DiscoverService> discoverServiceProvider, Provider<DeviceDataProvider> deviceDataProviderProvider) {
    this.journeyDaoProvider = journeyDaoProvider;
    this.discoverServiceProvider = discoverServiceProvider;
    this.deviceDataProviderProvider = deviceDataProviderProvider;
  }

  @Override
  public JourneysRepository get() {
    // No instance is kept, so two get calls give two repositories whose dirty flags and cached
    // journeys are separate.
    return new JourneysRepository(journeyDaoProvider.get(), discoverServiceProvider.get(), deviceDataProviderProvider.get());
  }

  /**
   * Wraps the constructor without adding anything.
   */
  public static JourneysRepository_Factory create(Provider<JourneyDao> journeyDaoProvider, Provider<DiscoverService> discoverServiceProvider, Provider<DeviceDataProvider> deviceDataProviderProvider) {
    return new JourneysRepository_Factory(journeyDaoProvider, discoverServiceProvider, deviceDataProviderProvider);
  }
}
