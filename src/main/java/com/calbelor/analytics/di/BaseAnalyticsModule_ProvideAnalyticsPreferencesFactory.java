/*
 * Supplies AnalyticsPreferences for injection. get() resolves the Application provider and,
 * through the static provideAnalyticsPreferences, calls
 * BaseAnalyticsModule.provideAnalyticsPreferences with it, turning a null result into a
 * NullPointerException.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory implements Factory<AnalyticsPreferences> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  public BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory(BaseAnalyticsModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AnalyticsPreferences get() {
    // Each call resolves the application and calls the module again; the factory keeps no result
    // between calls.
    return provideAnalyticsPreferences(module, appProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory create(BaseAnalyticsModule module, Provider<Application> appProvider) {
    return new BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory(module, appProvider);
  }

  /**
   * Takes the module instance explicitly, so it can be called without building a factory.
   */
  public static AnalyticsPreferences provideAnalyticsPreferences(BaseAnalyticsModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideAnalyticsPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
