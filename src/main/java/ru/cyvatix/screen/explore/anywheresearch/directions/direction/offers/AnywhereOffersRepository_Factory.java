/*
 * Builds an AnywhereOffersRepository for dependency injection by taking one
 * AnywhereSearchInteractor and one MinPricesService from its two providers on each get call. The
 * static create method wires the providers in, and the factory keeps no other state.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor;

public final class AnywhereOffersRepository_Factory implements Factory<AnywhereOffersRepository> {
  public final Provider<AnywhereSearchInteractor> anywhereSearchInteractorProvider;

  public final Provider<MinPricesService> minPricesServiceProvider;

  public AnywhereOffersRepository_Factory(
      Provider<AnywhereSearchInteractor> anywhereSearchInteractorProvider,
      Provider<MinPricesService> minPricesServiceProvider) {
    this.anywhereSearchInteractorProvider = anywhereSearchInteractorProvider;
    this.minPricesServiceProvider = minPricesServiceProvider;
  }

  @Override
  public AnywhereOffersRepository get() {
    // Both providers are asked again on every call, so whether the inputs are shared depends on
    // the providers themselves, but the repository is always a new object.
    return new AnywhereOffersRepository(anywhereSearchInteractorProvider.get(), minPricesServiceProvider.get());
  }

  public static AnywhereOffersRepository_Factory create(
      Provider<AnywhereSearchInteractor> anywhereSearchInteractorProvider,
      Provider<MinPricesService> minPricesServiceProvider) {
    return new AnywhereOffersRepository_Factory(anywhereSearchInteractorProvider, minPricesServiceProvider);
  }
}
