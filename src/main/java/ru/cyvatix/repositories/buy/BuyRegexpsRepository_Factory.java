/*
 * Dagger factory that builds a BuyRegexpsRepository from a provider of the mobile-info API
 * service, resolving it lazily in get().
 */
package ru.cyvatix.repositories.buy;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;

public final class BuyRegexpsRepository_Factory implements Factory<BuyRegexpsRepository> {
  public final Provider<MobileInfoApi.Service> serviceProvider;

  public BuyRegexpsRepository_Factory(Provider<MobileInfoApi.Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Returns a new repository per call; this factory keeps no repository instance of its own.
   */
  @Override
  public BuyRegexpsRepository get() {
    return new BuyRegexpsRepository(serviceProvider.get());
  }

  public static BuyRegexpsRepository_Factory create(Provider<MobileInfoApi.Service> serviceProvider) {
    return new BuyRegexpsRepository_Factory(serviceProvider);
  }
}
