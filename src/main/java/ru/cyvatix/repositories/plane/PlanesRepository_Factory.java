/*
 * Dagger factory that builds a PlanesRepository from a PlanesService and an AircraftStorage. The
 * two providers are only stored at construction. Each get() asks both of them for an instance and
 * makes a new repository, so whether instances are shared depends on how the providers themselves
 * are scoped.
 */
package ru.cyvatix.repositories.plane;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.planes.PlanesService;
import ru.cyvatix.repositories.plane.source.AircraftStorage;

public final class PlanesRepository_Factory implements Factory<PlanesRepository> {
  public final Provider<PlanesService> planesServiceProvider;
  public final Provider<AircraftStorage> storageProvider;

  public PlanesRepository_Factory(Provider<PlanesService> planesServiceProvider, Provider<AircraftStorage> storageProvider) {
    this.planesServiceProvider = planesServiceProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PlanesRepository get() {
    // Argument order follows the PlanesRepository constructor: the service first, then the
    // storage.
    return new PlanesRepository(planesServiceProvider.get(), storageProvider.get());
  }

  public static PlanesRepository_Factory create(Provider<PlanesService> planesServiceProvider, Provider<AircraftStorage> storageProvider) {
    return new PlanesRepository_Factory(planesServiceProvider, storageProvider);
  }
}
