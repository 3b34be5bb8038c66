/*
 * Dagger Factory that builds a ProfileStorage through AppModule.provideAuthStorage, supplying a
 * SharedPreferences drawn from its provider on each get.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class AppModule_ProvideAuthStorageFactory implements Factory<ProfileStorage> {
  public final AppModule module;

  public final Provider<SharedPreferences> prefsProvider;

  public AppModule_ProvideAuthStorageFactory(
      AppModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ProfileStorage get() {
    // The preferences are fetched on every call and the module method runs again; no instance is
    // kept.
    return provideAuthStorage(module, prefsProvider.get());
  }

  public static AppModule_ProvideAuthStorageFactory create(
      AppModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new AppModule_ProvideAuthStorageFactory(module, prefsProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message when the module returns null.
   */
  public static ProfileStorage provideAuthStorage(AppModule instance, SharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideAuthStorage(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
