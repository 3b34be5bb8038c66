/*
 * Builds a ProfileInteractor on demand by taking one instance from each of six providers and
 * passing them to its constructor. The providers are stored in final fields once, through either
 * the constructor or the static create method, and are never replaced. Each get() call asks every
 * provider again and caches nothing here. Whether the interactor receives shared or fresh
 * dependencies therefore depends entirely on the providers handed in.
 */
package ru.cyvatix.screen.profile.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class ProfileInteractor_Factory implements Factory<ProfileInteractor> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<SettingsRepository> settingsRepositoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public final Provider<LocaleRepository> localeRepositoryProvider;

  public final Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

  public ProfileInteractor_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider) {
    // Providers are stored exactly as given, with no null checks, so a null provider only fails
    // later, when get() dereferences it.
    this.appPreferencesProvider = appPreferencesProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.widgetSettingsRepositoryProvider = widgetSettingsRepositoryProvider;
  }

  @Override
  public ProfileInteractor get() {
    // Every call returns a new ProfileInteractor and calls get() on all six providers in field
    // order. A scoped provider hands back the same dependency each time, while an unscoped one
    // builds a new dependency per interactor.
    return new ProfileInteractor(
        appPreferencesProvider.get(),
        settingsRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        profileStorageProvider.get(),
        localeRepositoryProvider.get(),
        widgetSettingsRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly. It performs no validation and keeps no
   * reference to the factory it returns, so every call yields a separate factory over the same
   * providers.
   */
  public static ProfileInteractor_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider) {
    return new ProfileInteractor_Factory(
        appPreferencesProvider,
        settingsRepositoryProvider,
        profileRepositoryProvider,
        profileStorageProvider,
        localeRepositoryProvider,
        widgetSettingsRepositoryProvider);
  }
}
