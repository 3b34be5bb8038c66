/*
 * Dagger Factory for AppCrashHandler: it holds an AppModule instance and a SharedPreferences
 * provider, and each get passes a freshly provided SharedPreferences to the module's
 * provideAppCrashHandler.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.utils.AppCrashHandler;

public final class AppModule_ProvideAppCrashHandlerFactory implements Factory<AppCrashHandler> {
  public final AppModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideAppCrashHandlerFactory(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppCrashHandler get() {
    // The provider is asked on every call, so the handler is built from whatever SharedPreferences
    // it supplies at that time.
    return provideAppCrashHandler(module, preferencesProvider.get());
  }

  public static AppModule_ProvideAppCrashHandlerFactory create(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideAppCrashHandlerFactory(module, preferencesProvider);
  }

  /**
   * A null result from the module raises NullPointerException through checkNotNull.
   */
  public static AppCrashHandler provideAppCrashHandler(AppModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideAppCrashHandler(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
