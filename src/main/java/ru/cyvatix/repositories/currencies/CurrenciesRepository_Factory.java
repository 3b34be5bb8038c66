/*
 * Dagger factory that builds a CurrenciesRepository from the Android Application and the app's
 * AppPreferences, both supplied through providers that stay unresolved until get() is invoked.
 */
package ru.cyvatix.repositories.currencies;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;

public final class CurrenciesRepository_Factory implements Factory<CurrenciesRepository> {
  public final Provider<Application> applicationProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CurrenciesRepository_Factory(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Resolves the Application first, then the preferences, and passes both to a newly constructed
   * repository; repeated calls produce distinct repositories.
   */
  @Override
  public CurrenciesRepository get() {
    return new CurrenciesRepository(applicationProvider.get(), appPreferencesProvider.get());
  }

  public static CurrenciesRepository_Factory create(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CurrenciesRepository_Factory(applicationProvider, appPreferencesProvider);
  }
}
