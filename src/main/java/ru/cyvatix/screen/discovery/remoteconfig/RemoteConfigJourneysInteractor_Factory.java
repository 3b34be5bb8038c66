/*
 * Creates RemoteConfigJourneysInteractor instances for Dagger from four providers: remote config,
 * journeys repository, places service and discover service. The providers are held but not
 * resolved at construction. Each get call asks every provider for a value, so whether interactors
 * share those dependencies depends on how each provider is scoped.
 */
package ru.cyvatix.screen.discovery.remoteconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.remoteconfig.RemoteConfigJourneysRepository;

public final class RemoteConfigJourneysInteractor_Factory implements Factory<RemoteConfigJourneysInteractor> {
  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<RemoteConfigJourneysRepository> repositoryProvider;

  public final Provider<PlacesService> placesServiceProvider;

  public final Provider<DiscoverService> discoverServiceProvider;

  public RemoteConfigJourneysInteractor_Factory(
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RemoteConfigJourneysRepository> repositoryProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<DiscoverService> discoverServiceProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.placesServiceProvider = placesServiceProvider;
    this.discoverServiceProvider = discoverServiceProvider;
  }

  @Override
  public RemoteConfigJourneysInteractor get() {
    // Arguments follow the interactor constructor's parameter order, and all four provider get
    // calls happen on every invocation.
    return new RemoteConfigJourneysInteractor(remoteConfigRepositoryProvider.get(), repositoryProvider.get(), placesServiceProvider.get(), discoverServiceProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it makes a new factory on each call.
   */
  public static RemoteConfigJourneysInteractor_Factory create(
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RemoteConfigJourneysRepository> repositoryProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<DiscoverService> discoverServiceProvider) {
    return new RemoteConfigJourneysInteractor_Factory(remoteConfigRepositoryProvider, repositoryProvider, placesServiceProvider, discoverServiceProvider);
  }
}
