/*
 * Supplies BaseSchedulerProvider through RXModule's static provideSchedulerProvider, which takes
 * no arguments, so the factory holds no state.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.utils.schedulers.BaseSchedulerProvider;

public final class RXModule_ProvideSchedulerProviderFactory
    implements Factory<BaseSchedulerProvider> {
  /**
   * With nothing to store, one shared instance is enough, and create() returns it instead of
   * allocating a new factory.
   */
  public static final RXModule_ProvideSchedulerProviderFactory INSTANCE =
      new RXModule_ProvideSchedulerProviderFactory();

  @Override
  public BaseSchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static RXModule_ProvideSchedulerProviderFactory create() {
    return INSTANCE;
  }

  public static BaseSchedulerProvider provideSchedulerProvider() {
    return Preconditions.checkNotNull(
        RXModule.provideSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
