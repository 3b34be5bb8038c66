/*
 * Supplies EventKeeper by calling the stored StatisticsModule's argument-free provideEventKeeper
 * on each get(), with no caching, and rejects a null result with NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.EventKeeper;

public final class StatisticsModule_ProvideEventKeeperFactory implements Factory<EventKeeper> {
  /**
   * Unlike the static-module factories, this one holds a module instance, because
   * provideEventKeeper is an instance method.
   */
  public final StatisticsModule module;

  public StatisticsModule_ProvideEventKeeperFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public EventKeeper get() {
    return provideEventKeeper(module);
  }

  public static StatisticsModule_ProvideEventKeeperFactory create(StatisticsModule module) {
    return new StatisticsModule_ProvideEventKeeperFactory(module);
  }

  public static EventKeeper provideEventKeeper(StatisticsModule instance) {
    return Preconditions.checkNotNull(instance.provideEventKeeper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
