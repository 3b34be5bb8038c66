/*
 * A Dagger factory holding one MinPricesService provider and building a new MinPricesRepository
 * from it on each get call.
 */
package ru.cyvatix.repositories.minprices;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;

public final class MinPricesRepository_Factory implements Factory<MinPricesRepository> {
  public final Provider<MinPricesService> minPricesServiceProvider;

  public MinPricesRepository_Factory(Provider<MinPricesService> minPricesServiceProvider) {
    this.minPricesServiceProvider = minPricesServiceProvider;
  }

  @Override
  public MinPricesRepository get() {
    // Each new repository starts with its own empty month caches, so cached prices are not shared
    // between get calls.
    return new MinPricesRepository(minPricesServiceProvider.get());
  }

  public static MinPricesRepository_Factory create(Provider<MinPricesService> minPricesServiceProvider) {
    return new MinPricesRepository_Factory(minPricesServiceProvider);
  }
}
