/*
 * Dagger factory for HotelsPreferencesObserver. It keeps providers for app preferences and
 * search-params storage, and on each get() it asks both for instances and passes them to a new
 * observer.
 */
package ru.cyvatix.hotels;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchParamsStorage;

public final class HotelsPreferencesObserver_Factory
    implements Factory<HotelsPreferencesObserver> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<SearchParamsStorage> searchParamsStorageProvider;

  public HotelsPreferencesObserver_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
  }

  @Override
  public HotelsPreferencesObserver get() {
    // The argument order must match the observer's constructor, preferences first and storage
    // second. Both providers are queried on every call, so whether instances are shared is decided
    // by the providers.
    return new HotelsPreferencesObserver(
        appPreferencesProvider.get(), searchParamsStorageProvider.get());
  }

  public static HotelsPreferencesObserver_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    return new HotelsPreferencesObserver_Factory(appPreferencesProvider, searchParamsStorageProvider);
  }
}
