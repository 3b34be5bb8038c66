/*
 * Builds the feature-flag repository from AppModule, giving it the overridden-value and
 * default-value storages. Neither storage is fetched while the repository is built, because
 * DoubleCheck.lazy wraps each provider. A storage is created on the first Lazy.get(), and that
 * Lazy returns the same instance afterwards. Each get() makes new Lazy wrappers, so two
 * repositories from this factory share cached storages only if their providers do.
 */
package com.calbelor.app.di;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideFeatureFlagsRepository, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideFeatureFlagsRepositoryFactory implements Factory<FeatureFlagsRepository> {
  public final AppModule module;

  /**
   * Wrapped in a Lazy on each get() and never called here directly.
   */
  public final Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider;

  public final Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider;

  public AppModule_ProvideFeatureFlagsRepositoryFactory(AppModule module, Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider, Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    this.module = module;
    this.overriddenStorageProvider = overriddenStorageProvider;
    this.defaultStorageProvider = defaultStorageProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    return provideFeatureFlagsRepository(module, DoubleCheck.lazy(overriddenStorageProvider), DoubleCheck.lazy(defaultStorageProvider));
  }

  public static AppModule_ProvideFeatureFlagsRepositoryFactory create(AppModule module, Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider, Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    return new AppModule_ProvideFeatureFlagsRepositoryFactory(module, overriddenStorageProvider, defaultStorageProvider);
  }

  /**
   * Callers that already hold Lazy storages can use this directly; the module's null result is
   * rejected here.
   */
  public static FeatureFlagsRepository provideFeatureFlagsRepository(AppModule instance, Lazy<FeatureFlagsOverriddenValueStorage> overriddenStorage, Lazy<FeatureFlagsDefaultValueStorage> defaultStorage) {
    FeatureFlagsRepository provided = instance.provideFeatureFlagsRepository(overriddenStorage, defaultStorage);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
