/*
 * Returns the SharedPreferences produced by AppModule.provideSharedPreferences from two inputs,
 * the Application and AppPreferences, both resolved from providers at each get(). The factory
 * stores only the module and the providers, so neither input is created until SharedPreferences is
 * requested. A null from the module becomes NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module,
      Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is resolved before AppPreferences because Java evaluates arguments left to
    // right.
    return provideSharedPreferences(module, appProvider.get(), appPreferencesProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, appProvider, appPreferencesProvider);
  }

  /**
   * Static form for callers holding both values.
   */
  public static SharedPreferences provideSharedPreferences(AppModule instance, Application app,
      AppPreferences appPreferences) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(app, appPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
