/*
 * Implements Factory for SearchParamsStorage by holding one provider per constructor argument and
 * reading each of them whenever an instance is requested.
 */
package ru.cyvatix.repositories.searching;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class SearchParamsStorage_Factory implements Factory<SearchParamsStorage> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<PlacesRepository> placesRepositoryProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SearchParamsStorage_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Builds a new SearchParamsStorage on every call from the providers' current values and keeps no
   * reference to it, so scoping is left to whoever uses the factory.
   */
  @Override
  public SearchParamsStorage get() {
    return new SearchParamsStorage(
        appPreferencesProvider.get(),
        placesRepositoryProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Static entry point that only wraps the three given providers; nothing is read from them until
   * get() is called.
   */
  public static SearchParamsStorage_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SearchParamsStorage_Factory(
        appPreferencesProvider,
        placesRepositoryProvider,
        sharedPreferencesProvider);
  }
}
