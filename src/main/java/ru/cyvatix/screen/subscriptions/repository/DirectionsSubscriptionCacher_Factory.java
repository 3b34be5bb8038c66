/*
 * Dagger factory that builds a new DirectionsSubscriptionCacher on each get() call, pulling
 * SharedPreferences from the provider at that moment; create is a static shortcut for the
 * constructor.
 */
package ru.cyvatix.screen.subscriptions.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectionsSubscriptionCacher_Factory implements Factory<DirectionsSubscriptionCacher> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public DirectionsSubscriptionCacher_Factory(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DirectionsSubscriptionCacher get() {
    // The provider is queried on every call, not once at construction.
    return new DirectionsSubscriptionCacher(sharedPreferencesProvider.get());
  }

  public static DirectionsSubscriptionCacher_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DirectionsSubscriptionCacher_Factory(sharedPreferencesProvider);
  }
}
