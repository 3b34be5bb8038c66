/*
 * Hands out the AppRouter from AppModule. The factory keeps no router itself, so every get() calls
 * the module method anew.
 */
package com.calbelor.app.di;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideAppRouter, written by hand as the generated ones beside it.
 */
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
   * Both get() and direct callers go through this null check, which turns a null router into
   * NullPointerException.
   */
  public static AppRouter provideAppRouter(AppModule instance) {
    AppRouter provided = instance.provideAppRouter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
