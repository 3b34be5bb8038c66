/*
 * Dagger Factory for ContentResolver: each get takes an Application from its provider and asks the
 * stored AppModule for a content resolver.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideContentResolverFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ContentResolver get() {
    // The Application is fetched from its provider on every call.
    return provideContentResolver(module, appProvider.get());
  }

  public static AppModule_ProvideContentResolverFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideContentResolverFactory(module, appProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with this message.
   */
  public static ContentResolver provideContentResolver(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideContentResolver(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
