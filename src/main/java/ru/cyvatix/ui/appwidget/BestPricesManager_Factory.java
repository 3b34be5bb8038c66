/*
 * Builds BestPricesManager instances for Dagger from four providers. The static create method
 * wraps the constructor. Each get call queries all four providers and constructs a new manager, so
 * whether callers share one manager depends on the scope the component applies, not on this class.
 */
package ru.cyvatix.ui.appwidget;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class BestPricesManager_Factory implements Factory<BestPricesManager> {
  public final Provider<Application> appProvider;

  public final Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider;

  public final Provider<BestPricesService> bestPricesServiceProvider;

  public final Provider<PlacesRepository> placesRepositoryProvider;

  public BestPricesManager_Factory(Provider<Application> appProvider,
      Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider,
      Provider<BestPricesService> bestPricesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.appProvider = appProvider;
    this.priceMapFiltersRepositoryProvider = priceMapFiltersRepositoryProvider;
    this.bestPricesServiceProvider = bestPricesServiceProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  /**
   * Providers are queried in constructor-argument order: application, filters repository, service,
   * places repository.
   */
  @Override
  public BestPricesManager get() {
    return new BestPricesManager(appProvider.get(), priceMapFiltersRepositoryProvider.get(), bestPricesServiceProvider.get(), placesRepositoryProvider.get());
  }

  /**
   * Only stores the providers; no dependency is built until get is called.
   */
  public static BestPricesManager_Factory create(Provider<Application> appProvider,
      Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider,
      Provider<BestPricesService> bestPricesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new BestPricesManager_Factory(appProvider, priceMapFiltersRepositoryProvider, bestPricesServiceProvider, placesRepositoryProvider);
  }
}
