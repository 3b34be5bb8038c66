/*
 * Supplies a WorkManager by asking AppModule.provideWorkManager() on every get(). It takes no
 * other dependencies and keeps no state beyond the module reference.
 */
package ru.cyvatix.di;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  public final AppModule module;

  public AppModule_ProvideWorkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module);
  }

  public static AppModule_ProvideWorkManagerFactory create(AppModule module) {
    return new AppModule_ProvideWorkManagerFactory(module);
  }

  public static WorkManager provideWorkManager(AppModule instance) {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideWorkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
