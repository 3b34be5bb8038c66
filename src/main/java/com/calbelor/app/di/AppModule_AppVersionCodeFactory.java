/*
 * Supplies the app version code by asking AppModule for it, passing the Application that the given
 * provider returns. get() repeats the call each time, and a null result fails at once with
 * NullPointerException.
 */
package com.calbelor.app.di;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.appVersionCode, written by hand as the generated ones beside it.
 */
public final class AppModule_AppVersionCodeFactory implements Factory<Integer> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_AppVersionCodeFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Integer get() {
    return appVersionCode(module, applicationProvider.get());
  }

  public static AppModule_AppVersionCodeFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_AppVersionCodeFactory(module, applicationProvider);
  }

  /**
   * Callable without a factory instance; get() delegates here, so both paths share the null check.
   */
  public static Integer appVersionCode(AppModule instance, Application application) {
    Integer provided = instance.appVersionCode(application);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
