/*
 * Dagger factory that builds PriceMapPlacesRepository from a PriceMapService provider; create()
 * only wraps the given provider.
 */
package ru.cyvatix.screen.pricemap.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.price_map.PriceMapService;

public final class PriceMapPlacesRepository_Factory implements Factory<PriceMapPlacesRepository> {
  public final Provider<PriceMapService> priceMapServiceProvider;

  public PriceMapPlacesRepository_Factory(Provider<PriceMapService> priceMapServiceProvider) {
    this.priceMapServiceProvider = priceMapServiceProvider;
  }

  @Override
  public PriceMapPlacesRepository get() {
    // The service provider is queried on every get(), and a new repository is built each time.
    return new PriceMapPlacesRepository(priceMapServiceProvider.get());
  }

  public static PriceMapPlacesRepository_Factory create(Provider<PriceMapService> priceMapServiceProvider) {
    return new PriceMapPlacesRepository_Factory(priceMapServiceProvider);
  }
}
