/*
 * Supplies CalendarPricesRepository instances for dependency injection. The three providers are
 * held from construction, and each get() asks them for the service, device data and preferences at
 * that moment and passes them to a new repository. Nothing is kept between calls, so every get()
 * yields a separate repository with its own empty price cache.
 */
package ru.cyvatix.ui.views.calendarv2.prices;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * Dagger factory: each get() builds a new repository from what the providers return then.
 */
public final class CalendarPricesRepository_Factory implements Factory<CalendarPricesRepository> {
  public final Provider<MinPricesService> minPricesServiceProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalendarPricesRepository_Factory(Provider<MinPricesService> minPricesServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.minPricesServiceProvider = minPricesServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CalendarPricesRepository get() {
    // Argument order must match the repository constructor: service, device data, then
    // preferences.
    return new CalendarPricesRepository(minPricesServiceProvider.get(), deviceDataProvider.get(), appPreferencesProvider.get());
  }

  public static CalendarPricesRepository_Factory create(Provider<MinPricesService> minPricesServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalendarPricesRepository_Factory(minPricesServiceProvider, deviceDataProvider, appPreferencesProvider);
  }
}
