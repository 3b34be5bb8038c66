/*
 * Assembles a FeatureFlagsRepository from two storages: get() pulls the overridden-value storage
 * and then the default-value storage from their providers and passes both to
 * AppModule.provideFeatureFlagsRepository. The storages come from providers, so this factory does
 * not decide how they are built. A null repository from the module becomes a NullPointerException.
 */
package ru.cyvatix.di;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsRepositoryFactory implements Factory<FeatureFlagsRepository> {
  public final AppModule module;

  public final Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider;

  public final Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider;

  public AppModule_ProvideFeatureFlagsRepositoryFactory(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    this.module = module;
    this.overriddenStorageProvider = overriddenStorageProvider;
    this.defaultStorageProvider = defaultStorageProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    // Java evaluates arguments left to right, so the overridden storage is obtained before the
    // default storage; both are fetched again on every call.
    return provideFeatureFlagsRepository(module, overriddenStorageProvider.get(), defaultStorageProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsRepositoryFactory create(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    return new AppModule_ProvideFeatureFlagsRepositoryFactory(module, overriddenStorageProvider, defaultStorageProvider);
  }

  /**
   * Takes resolved storages, letting a caller supply both without going through providers;
   * overridden comes first, default second.
   */
  public static FeatureFlagsRepository provideFeatureFlagsRepository(AppModule instance,
      FeatureFlagsOverriddenValueStorage overriddenValueStorage,
      FeatureFlagsDefaultValueStorage defaultValueStorage) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsRepository(overriddenValueStorage, defaultValueStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
