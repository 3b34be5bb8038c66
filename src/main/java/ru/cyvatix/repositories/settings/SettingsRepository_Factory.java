/*
 * Dagger factory that builds a SettingsRepository from AppPreferences and a LocaleRepository. The
 * providers are only stored when the factory is made. Each get() asks both of them for an instance
 * and constructs a new repository, so whether instances are shared depends on the providers' own
 * scoping.
 */
package ru.cyvatix.repositories.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  public final Provider<AppPreferences> prefsProvider;
  public final Provider<LocaleRepository> localeRepositoryProvider;

  public SettingsRepository_Factory(Provider<AppPreferences> prefsProvider, Provider<LocaleRepository> localeRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    // Argument order follows the SettingsRepository constructor: the preferences first, then the
    // locale repository.
    return new SettingsRepository(prefsProvider.get(), localeRepositoryProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<AppPreferences> prefsProvider, Provider<LocaleRepository> localeRepositoryProvider) {
    return new SettingsRepository_Factory(prefsProvider, localeRepositoryProvider);
  }
}
