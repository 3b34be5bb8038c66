/*
 * Supplies ReferringScreenRepositoryInterface by calling the stored StatisticsModule's
 * argument-free provideReferringScreenRepository. Each get() calls the module again, so whether
 * one repository is shared depends on scoping outside this factory. A null return throws
 * NullPointerException.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;

public final class StatisticsModule_ProvideReferringScreenRepositoryFactory
    implements Factory<ReferringScreenRepositoryInterface> {
  public final StatisticsModule module;

  public StatisticsModule_ProvideReferringScreenRepositoryFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public ReferringScreenRepositoryInterface get() {
    return provideReferringScreenRepository(module);
  }

  public static StatisticsModule_ProvideReferringScreenRepositoryFactory create(
      StatisticsModule module) {
    return new StatisticsModule_ProvideReferringScreenRepositoryFactory(module);
  }

  public static ReferringScreenRepositoryInterface provideReferringScreenRepository(
      StatisticsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideReferringScreenRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
