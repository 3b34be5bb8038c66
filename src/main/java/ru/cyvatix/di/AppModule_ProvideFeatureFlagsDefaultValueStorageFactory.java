/*
 * Builds a FeatureFlagsDefaultValueStorage for Dagger by fetching the Application from its
 * provider and passing it to AppModule.provideFeatureFlagsDefaultValueStorage. The provider is not
 * touched until get() is called, and it is asked again on every call. A null result from the
 * module is turned into a NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsDefaultValueStorageFactory implements Factory<FeatureFlagsDefaultValueStorage> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FeatureFlagsDefaultValueStorage get() {
    return provideFeatureFlagsDefaultValueStorage(module, appProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsDefaultValueStorageFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(module, appProvider);
  }

  /**
   * Static entry point that takes an already resolved Application.
   */
  public static FeatureFlagsDefaultValueStorage provideFeatureFlagsDefaultValueStorage(
      AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsDefaultValueStorage(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
