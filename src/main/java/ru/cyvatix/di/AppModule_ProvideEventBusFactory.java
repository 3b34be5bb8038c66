/*
 * Adapts AppModule.provideEventBus to Dagger's Factory interface: each get() calls the module
 * afresh and throws NullPointerException if it returns null, and the factory keeps no instance of
 * its own.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;

public final class AppModule_ProvideEventBusFactory implements Factory<BusProvider> {
  public final AppModule module;

  public AppModule_ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BusProvider get() {
    return provideEventBus(module);
  }

  public static AppModule_ProvideEventBusFactory create(AppModule module) {
    return new AppModule_ProvideEventBusFactory(module);
  }

  /**
   * Also callable without a factory instance.
   */
  public static BusProvider provideEventBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
