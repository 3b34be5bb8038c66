/*
 * Dagger factory that assembles a FavoritesStorage from five inputs: an AccountApi, a
 * CalbelorDatabase, ProfilePreferences, RxSchedulers and a SearchRepository. get() resolves each
 * provider and passes the values to the module's provideFavoritesStorage, whose result must be
 * non-null. The factory keeps no state besides the module and the providers, so any caching is up
 * to whatever wraps it.
 */
package com.calbelor.core.db.di;

import com.calbelor.api.AccountApi;
import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDatabaseModule_ProvideFavoritesStorageFactory implements Factory<FavoritesStorage> {
  public final CoreDatabaseModule module;

  public final Provider<AccountApi> accountApiProvider;

  public final Provider<CalbelorDatabase> databaseProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public CoreDatabaseModule_ProvideFavoritesStorageFactory(
      CoreDatabaseModule module, Provider<AccountApi> accountApiProvider,
      Provider<CalbelorDatabase> databaseProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
    this.databaseProvider = databaseProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public FavoritesStorage get() {
    // Arguments are evaluated left to right, so the AccountApi provider runs first and the
    // SearchRepository provider last. If an earlier provider throws, for example when a dependency
    // adapter returns null, the later ones are never asked.
    return provideFavoritesStorage(module, accountApiProvider.get(), databaseProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  public static CoreDatabaseModule_ProvideFavoritesStorageFactory create(
      CoreDatabaseModule module, Provider<AccountApi> accountApiProvider,
      Provider<CalbelorDatabase> databaseProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new CoreDatabaseModule_ProvideFavoritesStorageFactory(module, accountApiProvider, databaseProvider, profilePreferencesProvider, rxSchedulersProvider, searchRepositoryProvider);
  }

  /**
   * The module instance is passed explicitly so the call works without a factory object; get()
   * supplies its own module field here.
   */
  public static FavoritesStorage provideFavoritesStorage(CoreDatabaseModule instance,
      AccountApi accountApi, CalbelorDatabase database, ProfilePreferences profilePreferences,
      RxSchedulers rxSchedulers, SearchRepository searchRepository) {
    // A null storage from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFavoritesStorage(accountApi, database, profilePreferences, rxSchedulers, searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
