/*
 * Dagger Factory for AppPreferences: get takes an Application from its provider and calls
 * provideAppPreferences on the stored AppModule instance.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideAppPreferencesFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppPreferences get() {
    // Nothing is cached here; each call resolves the Application and invokes the module again.
    return provideAppPreferences(module, appProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, appProvider);
  }

  /**
   * checkNotNull turns a null result from the module into a NullPointerException carrying this
   * message.
   */
  public static AppPreferences provideAppPreferences(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideAppPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
