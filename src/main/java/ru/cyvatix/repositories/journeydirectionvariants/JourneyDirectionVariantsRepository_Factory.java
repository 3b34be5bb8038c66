/*
 * A Dagger factory for JourneyDirectionVariantsRepository. It holds providers of the two discover
 * services, and each get call draws one value from each provider and builds a new repository from
 * them.
 */
package ru.cyvatix.repositories.journeydirectionvariants;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverMinPricesService;
import ru.cyvatix.api.discover.DiscoverService;

public final class JourneyDirectionVariantsRepository_Factory implements Factory<JourneyDirectionVariantsRepository> {
  public final Provider<DiscoverService> serviceProvider;
  public final Provider<DiscoverMinPricesService> minPricesServiceProvider;

  public JourneyDirectionVariantsRepository_Factory(Provider<DiscoverService> serviceProvider, Provider<DiscoverMinPricesService> minPricesServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.minPricesServiceProvider = minPricesServiceProvider;
  }

  @Override
  public JourneyDirectionVariantsRepository get() {
    // Java evaluates arguments left to right, so the DiscoverService provider is asked before the
    // min prices one.
    return new JourneyDirectionVariantsRepository(serviceProvider.get(), minPricesServiceProvider.get());
  }

  public static JourneyDirectionVariantsRepository_Factory create(Provider<DiscoverService> serviceProvider, Provider<DiscoverMinPricesService> minPricesServiceProvider) {
    return new JourneyDirectionVariantsRepository_Factory(serviceProvider, minPricesServiceProvider);
  }
}
