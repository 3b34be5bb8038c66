/*
 * Dagger factory that builds a SmartCardsRepository around the mobile intelligence service. The
 * service provider is resolved anew on each get(), which returns a new repository every time.
 */
package ru.cyvatix.repositories.smartcards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;

public final class SmartCardsRepository_Factory implements Factory<SmartCardsRepository> {
  public final Provider<MobileIntelligenceApi.Service> miServiceProvider;

  public SmartCardsRepository_Factory(Provider<MobileIntelligenceApi.Service> miServiceProvider) {
    this.miServiceProvider = miServiceProvider;
  }

  @Override
  public SmartCardsRepository get() {
    return new SmartCardsRepository(miServiceProvider.get());
  }

  public static SmartCardsRepository_Factory create(Provider<MobileIntelligenceApi.Service> miServiceProvider) {
    return new SmartCardsRepository_Factory(miServiceProvider);
  }
}
