/*
 * Supplies the feature-flag default-value storage that AppModule builds from the Application. The
 * Application comes from its provider on every get(), and the module is called each time too, so
 * this factory caches nothing. A null storage is rejected with NullPointerException before it
 * reaches a caller.
 */
package com.calbelor.app.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideFeatureFlagsDefaultValueStorage, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideFeatureFlagsDefaultValueStorageFactory implements Factory<FeatureFlagsDefaultValueStorage> {
  public final AppModule module;

  /**
   * Read on each get(), not at construction, so creating the factory does not request the
   * Application.
   */
  public final Provider<Application> applicationProvider;

  public AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeatureFlagsDefaultValueStorage get() {
    return provideFeatureFlagsDefaultValueStorage(module, applicationProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsDefaultValueStorageFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(module, applicationProvider);
  }

  public static FeatureFlagsDefaultValueStorage provideFeatureFlagsDefaultValueStorage(AppModule instance, Application application) {
    FeatureFlagsDefaultValueStorage provided = instance.provideFeatureFlagsDefaultValueStorage(application);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
