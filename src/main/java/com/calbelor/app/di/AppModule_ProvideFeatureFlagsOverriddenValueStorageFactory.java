/*
 * Supplies the storage for overridden feature-flag values, which AppModule builds from the
 * Application. Nothing is cached here: each get() pulls the Application from its provider and
 * calls the module again.
 */
package com.calbelor.app.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideFeatureFlagsOverriddenValueStorage, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory implements Factory<FeatureFlagsOverriddenValueStorage> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  /**
   * The provider is only stored here; it is first called on get().
   */
  public AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeatureFlagsOverriddenValueStorage get() {
    return provideFeatureFlagsOverriddenValueStorage(module, applicationProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(module, applicationProvider);
  }

  /**
   * Static entry that skips the factory instance. A null storage from the module becomes
   * NullPointerException here instead of reaching the caller.
   */
  public static FeatureFlagsOverriddenValueStorage provideFeatureFlagsOverriddenValueStorage(AppModule instance, Application application) {
    FeatureFlagsOverriddenValueStorage provided = instance.provideFeatureFlagsOverriddenValueStorage(application);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
