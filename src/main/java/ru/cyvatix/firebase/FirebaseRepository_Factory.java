/*
 * Dagger factory that builds a new FirebaseRepository on each get(), taking the SharedPreferences
 * from its provider at that moment rather than at construction.
 */
package ru.cyvatix.firebase;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseRepository_Factory implements Factory<FirebaseRepository> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public FirebaseRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FirebaseRepository get() {
    return new FirebaseRepository(sharedPreferencesProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it only wraps the provider.
   */
  public static FirebaseRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FirebaseRepository_Factory(sharedPreferencesProvider);
  }
}
