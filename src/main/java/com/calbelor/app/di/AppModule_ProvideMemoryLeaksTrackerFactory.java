/*
 * Hands out the MemoryLeaksTracker that AppModule provides, needing only the module. Each get()
 * calls the module method again rather than keeping a tracker.
 */
package com.calbelor.app.di;

import com.ixdelia.memoryleaks.MemoryLeaksTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideMemoryLeaksTracker, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideMemoryLeaksTrackerFactory implements Factory<MemoryLeaksTracker> {
  public final AppModule module;

  public AppModule_ProvideMemoryLeaksTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MemoryLeaksTracker get() {
    return provideMemoryLeaksTracker(module);
  }

  public static AppModule_ProvideMemoryLeaksTrackerFactory create(AppModule module) {
    return new AppModule_ProvideMemoryLeaksTrackerFactory(module);
  }

  /**
   * Shared by get() and direct callers, this rejects a null tracker with NullPointerException so
   * no caller sees null.
   */
  public static MemoryLeaksTracker provideMemoryLeaksTracker(AppModule instance) {
    MemoryLeaksTracker provided = instance.provideMemoryLeaksTracker();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
