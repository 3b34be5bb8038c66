/*
 * Produces a FeatureFlagsOverriddenValueStorage by handing the Application from appProvider to
 * AppModule.provideFeatureFlagsOverriddenValueStorage. Nothing is cached here: every get()
 * resolves the Application again and calls the module again, so whether one storage is shared
 * depends on how the factory is used. A null result becomes NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory implements Factory<FeatureFlagsOverriddenValueStorage> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  /**
   * Neither argument is checked here; a null module or provider surfaces only as a
   * NullPointerException when get() runs.
   */
  public AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FeatureFlagsOverriddenValueStorage get() {
    return provideFeatureFlagsOverriddenValueStorage(module, appProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(module, appProvider);
  }

  public static FeatureFlagsOverriddenValueStorage provideFeatureFlagsOverriddenValueStorage(
      AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsOverriddenValueStorage(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
