/*
 * Supplies a RegionProvider created by AppModule.provideRegionProvider from the Application. get()
 * resolves the Application through appProvider and delegates to the static method, which turns a
 * null result into NullPointerException with the message below. Nothing is cached between calls.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.locale.RegionProvider;

public final class AppModule_ProvideRegionProviderFactory implements Factory<RegionProvider> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideRegionProviderFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RegionProvider get() {
    return provideRegionProvider(module, appProvider.get());
  }

  public static AppModule_ProvideRegionProviderFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideRegionProviderFactory(module, appProvider);
  }

  /**
   * Callable directly when the Application is already known.
   */
  public static RegionProvider provideRegionProvider(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideRegionProvider(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
