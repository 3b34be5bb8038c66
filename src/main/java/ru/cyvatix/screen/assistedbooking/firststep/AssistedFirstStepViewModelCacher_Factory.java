/*
 * Builds AssistedFirstStepViewModelCacher for Dagger around one stored SharedPreferences provider.
 * create only wraps the constructor.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistedFirstStepViewModelCacher_Factory implements Factory<AssistedFirstStepViewModelCacher> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public AssistedFirstStepViewModelCacher_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AssistedFirstStepViewModelCacher get() {
    // SharedPreferences is resolved on every call, so each new cacher gets whatever instance the
    // provider's binding returns at that moment.
    return new AssistedFirstStepViewModelCacher(sharedPreferencesProvider.get());
  }

  public static AssistedFirstStepViewModelCacher_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AssistedFirstStepViewModelCacher_Factory(sharedPreferencesProvider);
  }
}
