/*
 * Dagger Factory that builds a new LocationSearchRepository on every get call, passing the
 * PlacesService its provider returns at that moment. create is a static equivalent of the
 * constructor.
 */
package ru.cyvatix.screen.common.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.places.PlacesService;

public final class LocationSearchRepository_Factory implements Factory<LocationSearchRepository> {
  public final Provider<PlacesService> placesServiceProvider;

  public LocationSearchRepository_Factory(Provider<PlacesService> placesServiceProvider) {
    this.placesServiceProvider = placesServiceProvider;
  }

  @Override
  public LocationSearchRepository get() {
    return new LocationSearchRepository(placesServiceProvider.get());
  }

  public static LocationSearchRepository_Factory create(
      Provider<PlacesService> placesServiceProvider) {
    return new LocationSearchRepository_Factory(placesServiceProvider);
  }
}
