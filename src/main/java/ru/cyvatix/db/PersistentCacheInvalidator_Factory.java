/*
 * A Dagger Factory for PersistentCacheInvalidator that keeps one provider for each constructor
 * argument. On each get it asks every provider for an instance and passes them in a fixed order.
 * Nothing is cached here, so each get gives a new invalidator; whether the repositories are shared
 * depends on how their providers are bound.
 */
package ru.cyvatix.db;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.repositories.journeys.ContinentsRepository;
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class PersistentCacheInvalidator_Factory implements Factory<PersistentCacheInvalidator> {
  /**
   * Providers are held instead of instances, so the repositories are only fetched when get runs.
   */
  public final Provider<Application> appProvider;
  public final Provider<ContinentsRepository> continentsRepositoryProvider;
  public final Provider<PlacesRepository> placesRepositoryProvider;
  public final Provider<JourneyCategoriesRepository> journeyCategoriesRepositoryProvider;
  public final Provider<CurrenciesRepository> currenciesRepositoryProvider;
  public final Provider<SettingsRepository> settingsRepositoryProvider;
  public final Provider<FaqRepository> faqRepositoryProvider;

  /**
   * Each parameter has a distinct type, so if the order stops matching the invalidator constructor
   * the code fails to compile instead of passing the wrong repository.
   */
  public PersistentCacheInvalidator_Factory(Provider<Application> appProvider, Provider<ContinentsRepository> continentsRepositoryProvider, Provider<PlacesRepository> placesRepositoryProvider, Provider<JourneyCategoriesRepository> journeyCategoriesRepositoryProvider, Provider<CurrenciesRepository> currenciesRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<FaqRepository> faqRepositoryProvider) {
    this.appProvider = appProvider;
    this.continentsRepositoryProvider = continentsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.journeyCategoriesRepositoryProvider = journeyCategoriesRepositoryProvider;
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public PersistentCacheInvalidator get() {
    // Java evaluates the arguments left to right, so the providers are called in this order,
    // starting with the application, and any work their get does runs in that order too.
    return new PersistentCacheInvalidator(appProvider.get(), continentsRepositoryProvider.get(), placesRepositoryProvider.get(), journeyCategoriesRepositoryProvider.get(), currenciesRepositoryProvider.get(), settingsRepositoryProvider.get(), faqRepositoryProvider.get());
  }

  /**
   * A static entry point that only forwards to the constructor; no provider is called yet.
   */
  public static PersistentCacheInvalidator_Factory create(Provider<Application> appProvider, Provider<ContinentsRepository> continentsRepositoryProvider, Provider<PlacesRepository> placesRepositoryProvider, Provider<JourneyCategoriesRepository> journeyCategoriesRepositoryProvider, Provider<CurrenciesRepository> currenciesRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<FaqRepository> faqRepositoryProvider) {
    return new PersistentCacheInvalidator_Factory(appProvider, continentsRepositoryProvider, placesRepositoryProvider, journeyCategoriesRepositoryProvider, currenciesRepositoryProvider, settingsRepositoryProvider, faqRepositoryProvider);
  }
}
