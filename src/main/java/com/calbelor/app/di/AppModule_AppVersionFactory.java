/*
 * Supplies the app version string from AppModule, passing the Application its provider returns.
 * Each get() calls the module again, and a null version fails at once with NullPointerException.
 */
package com.calbelor.app.di;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.appVersion, written by hand as the generated ones beside it.
 */
public final class AppModule_AppVersionFactory implements Factory<String> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_AppVersionFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return appVersion(module, applicationProvider.get());
  }

  public static AppModule_AppVersionFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_AppVersionFactory(module, applicationProvider);
  }

  /**
   * Runs the module method directly, with no factory needed; get() goes through here, so every
   * path gets the null check.
   */
  public static String appVersion(AppModule instance, Application application) {
    String provided = instance.appVersion(application);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
