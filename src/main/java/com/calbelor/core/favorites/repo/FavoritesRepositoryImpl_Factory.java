/*
 * Builds FavoritesRepositoryImpl from providers for its storage, synchronizer, schedulers and
 * search repository. The constructor and create only store the providers; get() calls each one and
 * passes the results on.
 */
package com.calbelor.core.favorites.repo;

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new FavoritesRepositoryImpl on every get(); the component keeps one through DoubleCheck.
 */
public final class FavoritesRepositoryImpl_Factory implements Factory<FavoritesRepositoryImpl> {
  public final Provider<FavoritesStorage> favoritesStorageProvider;

  public final Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * The providers are stored as given and are not called here, so creating the factory builds none
   * of the dependencies.
   */
  public FavoritesRepositoryImpl_Factory(Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.favoritesStorageProvider = favoritesStorageProvider;
    this.favoritesSynchronizerProvider = favoritesSynchronizerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public FavoritesRepositoryImpl get() {
    // Arguments follow the order of FavoritesRepositoryImpl's constructor. A dependency without a
    // scope of its own is fetched fresh for each repository built.
    return new FavoritesRepositoryImpl(favoritesStorageProvider.get(), favoritesSynchronizerProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers in a new factory.
   */
  public static FavoritesRepositoryImpl_Factory create(
      Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new FavoritesRepositoryImpl_Factory(favoritesStorageProvider, favoritesSynchronizerProvider, rxSchedulersProvider, searchRepositoryProvider);
  }
}
