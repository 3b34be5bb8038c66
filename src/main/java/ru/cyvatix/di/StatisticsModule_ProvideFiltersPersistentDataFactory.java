/*
 * Supplies FiltersStatsPersistentData from the stored StatisticsModule's argument-free
 * provideFiltersPersistentData. get() delegates to the static method, which calls the module on
 * every call without caching and throws NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.FiltersStatsPersistentData;

public final class StatisticsModule_ProvideFiltersPersistentDataFactory implements Factory<FiltersStatsPersistentData> {
  public final StatisticsModule module;

  public StatisticsModule_ProvideFiltersPersistentDataFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public FiltersStatsPersistentData get() {
    return provideFiltersPersistentData(module);
  }

  /**
   * create() builds a fresh factory on every call, since each factory is bound to the module
   * instance passed in.
   */
  public static StatisticsModule_ProvideFiltersPersistentDataFactory create(StatisticsModule module) {
    return new StatisticsModule_ProvideFiltersPersistentDataFactory(module);
  }

  public static FiltersStatsPersistentData provideFiltersPersistentData(StatisticsModule instance) {
    return Preconditions.checkNotNull(instance.provideFiltersPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
