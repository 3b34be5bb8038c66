/*
 * A Dagger factory for PriceCalendarLoader. It holds a provider of PriceCalendarRepository and, on
 * each get, passes a freshly resolved repository to a new loader. The static create method only
 * wraps the constructor, so both ways of building it give the same behaviour.
 */
package ru.cyvatix.repositories.pricecalendar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceCalendarLoader_Factory implements Factory<PriceCalendarLoader> {
  public final Provider<PriceCalendarRepository> priceCalendarRepositoryProvider;

  public PriceCalendarLoader_Factory(
      Provider<PriceCalendarRepository> priceCalendarRepositoryProvider) {
    this.priceCalendarRepositoryProvider = priceCalendarRepositoryProvider;
  }

  @Override
  public PriceCalendarLoader get() {
    // The repository provider is asked again on every call. Whether the repository instance is
    // shared therefore depends on that provider, not on this factory.
    return new PriceCalendarLoader(priceCalendarRepositoryProvider.get());
  }

  public static PriceCalendarLoader_Factory create(
      Provider<PriceCalendarRepository> priceCalendarRepositoryProvider) {
    return new PriceCalendarLoader_Factory(priceCalendarRepositoryProvider);
  }
}
