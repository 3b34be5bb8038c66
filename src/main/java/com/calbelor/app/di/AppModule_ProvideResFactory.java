/*
 * Supplies Resources by passing the Application from its provider to AppModule.provideRes. Every
 * get() repeats both calls and caches nothing.
 */
package com.calbelor.app.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideRes, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideResFactory implements Factory<Resources> {
  public final AppModule module;

  /**
   * Resolved on each get(), not in the constructor, so creating the factory touches no
   * Application.
   */
  public final Provider<Application> applicationProvider;

  public AppModule_ProvideResFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return provideRes(module, applicationProvider.get());
  }

  public static AppModule_ProvideResFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideResFactory(module, applicationProvider);
  }

  public static Resources provideRes(AppModule instance, Application application) {
    Resources provided = instance.provideRes(application);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
