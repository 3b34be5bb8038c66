/*
 * Creates a FavoritesSynchronizerImpl from five providers, reading each one once per get() and
 * passing the values in the constructor's parameter order. The factory caches nothing, so every
 * get() yields a new instance. The component wraps it in DoubleCheck, giving one shared
 * synchronizer that the auth processor also receives.
 */
package com.calbelor.core.account.sync.synchronizer;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesSynchronizerImpl_Factory implements Factory<FavoritesSynchronizerImpl> {
  public final Provider<AccountApi> accountApiProvider;

  /**
   * Favorites storage and CalbelorApi, which follows, are the only inputs here that neither of the
   * other factories uses.
   */
  public final Provider<FavoritesStorage> favoritesStorageProvider;

  public final Provider<CalbelorApi> calbelorApiProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public FavoritesSynchronizerImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.accountApiProvider = accountApiProvider;
    this.favoritesStorageProvider = favoritesStorageProvider;
    this.calbelorApiProvider = calbelorApiProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Every provider is asked anew on each call, so the component's wrappers query the dependencies
   * object again and throw NullPointerException if it returns null.
   */
  @Override
  public FavoritesSynchronizerImpl get() {
    return new FavoritesSynchronizerImpl(accountApiProvider.get(), favoritesStorageProvider.get(), calbelorApiProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Equivalent to the constructor, taking the same argument order; this is what the component
   * calls.
   */
  public static FavoritesSynchronizerImpl_Factory create(
      Provider<AccountApi> accountApiProvider,
      Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {    return new FavoritesSynchronizerImpl_Factory(accountApiProvider, favoritesStorageProvider, calbelorApiProvider, profilePreferencesProvider, rxSchedulersProvider);  }
};
