/*
 * Dagger factory that builds a HistoryRepository from the history service, profile storage and
 * database manager, each supplied through a Provider so it is resolved only when get() runs.
 */
package ru.cyvatix.repositories.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.history.HistoryService;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  public final Provider<HistoryService> historyServiceProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public final Provider<CyvatixDbManager> dbManagerProvider;

  public HistoryRepository_Factory(Provider<HistoryService> historyServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<CyvatixDbManager> dbManagerProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public HistoryRepository get() {
    // Arguments go in constructor order: service, profile storage, then database manager; each
    // call builds a new repository, and the providers decide whether the dependencies are shared.
    return new HistoryRepository(historyServiceProvider.get(), profileStorageProvider.get(), dbManagerProvider.get());
  }

  /**
   * Only stores the three providers, so no dependency is created until get().
   */
  public static HistoryRepository_Factory create(
      Provider<HistoryService> historyServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<CyvatixDbManager> dbManagerProvider) {
    return new HistoryRepository_Factory(historyServiceProvider, profileStorageProvider, dbManagerProvider);
  }
}
