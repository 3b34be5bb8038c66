/*
 * Dagger factory for DestinationHistoryStorage: get() pulls a CalbelorDatabase and an RxSchedulers
 * from its providers and hands both to the module's provideDestinationHistoryStorage. The static
 * create() lets the component build the factory, and the static provideDestinationHistoryStorage()
 * lets a caller provide the value directly without a factory instance.
 */
package com.calbelor.core.db.di;

import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDatabaseModule_ProvideDestinationHistoryStorageFactory implements Factory<DestinationHistoryStorage> {
  public final CoreDatabaseModule module;

  public final Provider<CalbelorDatabase> databaseProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public CoreDatabaseModule_ProvideDestinationHistoryStorageFactory(
      CoreDatabaseModule module, Provider<CalbelorDatabase> databaseProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DestinationHistoryStorage get() {
    // The database is resolved before the schedulers. Inside DaggerCoreDatabaseComponent the
    // database provider is memoized, so repeated calls reuse one database, while this factory on
    // its own builds a new storage on each call.
    return provideDestinationHistoryStorage(module, databaseProvider.get(), rxSchedulersProvider.get());
  }

  public static CoreDatabaseModule_ProvideDestinationHistoryStorageFactory create(
      CoreDatabaseModule module, Provider<CalbelorDatabase> databaseProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new CoreDatabaseModule_ProvideDestinationHistoryStorageFactory(module, databaseProvider, rxSchedulersProvider);
  }

  public static DestinationHistoryStorage provideDestinationHistoryStorage(CoreDatabaseModule instance,
      CalbelorDatabase database, RxSchedulers rxSchedulers) {
    // Rejects a null storage from the module with NullPointerException.
    return Preconditions.checkNotNull(instance.provideDestinationHistoryStorage(database, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
