/*
 * Dagger factory for CurrencyRatesRepository, fed by a DeviceDataProvider provider and a
 * SharedPreferences provider.
 */
package ru.cyvatix.repositories.currencies;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;

public final class CurrencyRatesRepository_Factory implements Factory<CurrencyRatesRepository> {
  /**
   * Holds a Provider that wraps the DeviceDataProvider rather than the instance itself; get() must
   * call it to obtain the value.
   */
  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<SharedPreferences> spProvider;

  public CurrencyRatesRepository_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SharedPreferences> spProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.spProvider = spProvider;
  }

  /**
   * Calls both providers in constructor order and returns a new repository each time.
   */
  @Override
  public CurrencyRatesRepository get() {
    return new CurrencyRatesRepository(deviceDataProvider.get(), spProvider.get());
  }

  public static CurrencyRatesRepository_Factory create(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SharedPreferences> spProvider) {
    return new CurrencyRatesRepository_Factory(deviceDataProvider, spProvider);
  }
}
