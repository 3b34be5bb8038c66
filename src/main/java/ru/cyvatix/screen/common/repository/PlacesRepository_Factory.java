/*
 * Dagger Factory that wraps a PlacesModelsRepository provider and builds a new PlacesRepository
 * from it on every get call. create is the static equivalent of the constructor.
 */
package ru.cyvatix.screen.common.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacesRepository_Factory implements Factory<PlacesRepository> {
  public final Provider<PlacesModelsRepository> placesModelsRepositoryProvider;

  public PlacesRepository_Factory(Provider<PlacesModelsRepository> placesModelsRepositoryProvider) {
    this.placesModelsRepositoryProvider = placesModelsRepositoryProvider;
  }

  @Override
  public PlacesRepository get() {
    // Each call asks the provider again, so whether the models repository is reused is up to that
    // provider.
    return new PlacesRepository(placesModelsRepositoryProvider.get());
  }

  public static PlacesRepository_Factory create(
      Provider<PlacesModelsRepository> placesModelsRepositoryProvider) {
    return new PlacesRepository_Factory(placesModelsRepositoryProvider);
  }
}
