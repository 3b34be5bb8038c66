/*
 * A Dagger factory that holds providers of the application, the app preferences and the region
 * provider. On each get call it asks all three, in that order, and builds a new LocaleRepository.
 */
package ru.cyvatix.repositories.locale;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.preferences.AppPreferences;

public final class LocaleRepository_Factory implements Factory<LocaleRepository> {
  public final Provider<Application> applicationProvider;
  public final Provider<AppPreferences> appPreferencesProvider;
  public final Provider<RegionProvider> regionProviderProvider;

  public LocaleRepository_Factory(Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider, Provider<RegionProvider> regionProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.regionProviderProvider = regionProviderProvider;
  }

  @Override
  public LocaleRepository get() {
    // The factory keeps no instance, so each get call yields a separate LocaleRepository.
    return new LocaleRepository(applicationProvider.get(), appPreferencesProvider.get(), regionProviderProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the three providers without reading them.
   */
  public static LocaleRepository_Factory create(Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider, Provider<RegionProvider> regionProviderProvider) {
    return new LocaleRepository_Factory(applicationProvider, appPreferencesProvider, regionProviderProvider);
  }
}
