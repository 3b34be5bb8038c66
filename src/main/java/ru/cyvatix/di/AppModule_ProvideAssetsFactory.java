/*
 * Dagger Factory for AssetManager: each get takes an Application from its provider and asks the
 * stored AppModule for its assets.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssetsFactory implements Factory<AssetManager> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideAssetsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AssetManager get() {
    // The Application is resolved anew on every call before it is passed to the module.
    return provideAssets(module, appProvider.get());
  }

  public static AppModule_ProvideAssetsFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideAssetsFactory(module, appProvider);
  }

  /**
   * checkNotNull throws NullPointerException if the module returns no AssetManager.
   */
  public static AssetManager provideAssets(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideAssets(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
