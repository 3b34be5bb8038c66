/*
 * Dagger Factory for DevSettings: get passes an Application from its provider to the stored
 * AppModule's provideDevSettings.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;

public final class AppModule_ProvideDevSettingsFactory implements Factory<DevSettings> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideDevSettingsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DevSettings get() {
    // Each call resolves the Application and invokes the module again; no instance is cached.
    return provideDevSettings(module, appProvider.get());
  }

  public static AppModule_ProvideDevSettingsFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideDevSettingsFactory(module, appProvider);
  }

  /**
   * checkNotNull throws NullPointerException when the module returns null.
   */
  public static DevSettings provideDevSettings(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideDevSettings(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
