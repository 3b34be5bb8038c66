/*
 * Dagger factory that builds a WidgetSettingsRepository from two providers. get() asks each
 * provider for a value and returns a new repository on every call. Whether instances are shared
 * therefore depends only on how the providers themselves are scoped.
 */
package ru.cyvatix.ui.appwidget;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class WidgetSettingsRepository_Factory implements Factory<WidgetSettingsRepository> {
  public final Provider<BestPricesManager> bestPricesManagerProvider;

  public final Provider<PlacesRepository> placesRepositoryProvider;

  public WidgetSettingsRepository_Factory(Provider<BestPricesManager> bestPricesManagerProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.bestPricesManagerProvider = bestPricesManagerProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public WidgetSettingsRepository get() {
    return new WidgetSettingsRepository(bestPricesManagerProvider.get(), placesRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static WidgetSettingsRepository_Factory create(Provider<BestPricesManager> bestPricesManagerProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new WidgetSettingsRepository_Factory(bestPricesManagerProvider, placesRepositoryProvider);
  }
}
