/*
 * Dagger Factory for AppRouter, which has no dependencies: get simply calls provideAppRouter on
 * the stored AppModule.
 */
package ru.cyvatix.di;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppRouterFactory implements Factory<AppRouter> {
  public final AppModule module;

  public AppModule_ProvideAppRouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppRouter get() {
    return provideAppRouter(module);
  }

  public static AppModule_ProvideAppRouterFactory create(AppModule module) {
    return new AppModule_ProvideAppRouterFactory(module);
  }

  /**
   * A null router from the module makes checkNotNull throw NullPointerException.
   */
  public static AppRouter provideAppRouter(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
