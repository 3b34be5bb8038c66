/*
 * Hands out the AppLaunchTracker that AppModule provides, with no dependency beyond the module.
 * Each get() asks the module again rather than caching a tracker.
 */
package com.calbelor.app.di;

import com.calbelor.app.helper.AppLaunchTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideAppLaunchTracker, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideAppLaunchTrackerFactory implements Factory<AppLaunchTracker> {
  /**
   * The module that every get() delegates to.
   */
  public final AppModule module;

  public AppModule_ProvideAppLaunchTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLaunchTracker get() {
    return provideAppLaunchTracker(module);
  }

  public static AppModule_ProvideAppLaunchTrackerFactory create(AppModule module) {
    return new AppModule_ProvideAppLaunchTrackerFactory(module);
  }

  /**
   * A null tracker from the module throws NullPointerException here, so no caller receives null.
   */
  public static AppLaunchTracker provideAppLaunchTracker(AppModule instance) {
    AppLaunchTracker provided = instance.provideAppLaunchTracker();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
