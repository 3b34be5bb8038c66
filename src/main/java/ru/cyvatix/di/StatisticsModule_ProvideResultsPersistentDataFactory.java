/*
 * Supplies ResultsStatsPersistentData from the stored StatisticsModule's argument-free
 * provideResultsPersistentData. get() delegates to the static method, which calls the module anew
 * each time and throws NullPointerException on a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.ResultsStatsPersistentData;

public final class StatisticsModule_ProvideResultsPersistentDataFactory implements Factory<ResultsStatsPersistentData> {
  /**
   * The module is set once in the constructor and is final, so one factory always calls the same
   * module instance.
   */
  public final StatisticsModule module;

  public StatisticsModule_ProvideResultsPersistentDataFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public ResultsStatsPersistentData get() {
    return provideResultsPersistentData(module);
  }

  public static StatisticsModule_ProvideResultsPersistentDataFactory create(StatisticsModule module) {
    return new StatisticsModule_ProvideResultsPersistentDataFactory(module);
  }

  public static ResultsStatsPersistentData provideResultsPersistentData(StatisticsModule instance) {
    return Preconditions.checkNotNull(instance.provideResultsPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
