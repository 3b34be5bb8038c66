/*
 * A Dagger factory for RemoteConfigJourneysRepository. It wraps one SharedPreferences provider,
 * and each get builds a new repository around whatever preferences that provider returns. The
 * static create method is equivalent to the constructor.
 */
package ru.cyvatix.repositories.remoteconfig;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigJourneysRepository_Factory
    implements Factory<RemoteConfigJourneysRepository> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public RemoteConfigJourneysRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RemoteConfigJourneysRepository get() {
    // Each call yields a separate repository instance. Any sharing comes only from the preferences
    // provider.
    return new RemoteConfigJourneysRepository(sharedPreferencesProvider.get());
  }

  public static RemoteConfigJourneysRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RemoteConfigJourneysRepository_Factory(sharedPreferencesProvider);
  }
}
