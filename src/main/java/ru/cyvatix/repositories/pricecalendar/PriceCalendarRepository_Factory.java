/*
 * A Dagger factory for PriceCalendarRepository. On each get it builds a new repository around the
 * MinPricesService that its single provider resolves at that moment. The static create method is
 * the same as calling the constructor.
 */
package ru.cyvatix.repositories.pricecalendar;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;

public final class PriceCalendarRepository_Factory implements Factory<PriceCalendarRepository> {
  public final Provider<MinPricesService> minPricesServiceProvider;

  public PriceCalendarRepository_Factory(
      Provider<MinPricesService> minPricesServiceProvider) {
    this.minPricesServiceProvider = minPricesServiceProvider;
  }

  @Override
  public PriceCalendarRepository get() {
    // No caching: two calls give two repositories, even when the service they wrap is the same
    // instance.
    return new PriceCalendarRepository(minPricesServiceProvider.get());
  }

  public static PriceCalendarRepository_Factory create(
      Provider<MinPricesService> minPricesServiceProvider) {
    return new PriceCalendarRepository_Factory(minPricesServiceProvider);
  }
}
