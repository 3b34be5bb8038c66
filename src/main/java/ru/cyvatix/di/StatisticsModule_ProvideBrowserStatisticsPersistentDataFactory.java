/*
 * Supplies BuyStatisticsPersistentData by calling the argument-free
 * provideBrowserStatisticsPersistentData on the stored StatisticsModule. Each get() calls the
 * module again with no caching, and a null return throws NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public final class StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory implements Factory<BuyStatisticsPersistentData> {
  public final StatisticsModule module;

  public StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public BuyStatisticsPersistentData get() {
    return provideBrowserStatisticsPersistentData(module);
  }

  public static StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory create(StatisticsModule module) {
    return new StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory(module);
  }

  public static BuyStatisticsPersistentData provideBrowserStatisticsPersistentData(StatisticsModule instance) {
    // The static variant lets a caller build the value directly from a module instance, without
    // going through the factory object.
    return Preconditions.checkNotNull(instance.provideBrowserStatisticsPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
