/*
 * Builds a CalbelorAuthProcessor from five providers that it receives at construction and keeps.
 * get() reads every provider again on each call, so whether the processor's collaborators are
 * shared depends entirely on the providers passed in. In this component those providers are either
 * uncached wrappers around dependency methods or DoubleCheck-cached synchronizer providers.
 */
package com.calbelor.core.account.sync;

import com.calbelor.api.AccountApi;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new CalbelorAuthProcessor on every get() and keeps no instance itself. In this
 * component, single-instance behaviour comes from the DoubleCheck wrapper around it.
 */
public final class CalbelorAuthProcessor_Factory implements Factory<CalbelorAuthProcessor> {
  /**
   * Held as providers rather than resolved values, so nothing is looked up until get() runs and a
   * failing dependency surfaces only then.
   */
  public final Provider<AccountApi> accountApiProvider;

  public final Provider<AccountDataSynchronizer> accountDataSynchronizerProvider;

  public final Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public CalbelorAuthProcessor_Factory(Provider<AccountApi> accountApiProvider,
      Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.accountApiProvider = accountApiProvider;
    this.accountDataSynchronizerProvider = accountDataSynchronizerProvider;
    this.favoritesSynchronizerProvider = favoritesSynchronizerProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * If any provider throws, for example the component's wrapper when a dependency method returns
   * null, no processor is built and the exception reaches the caller.
   */
  @Override
  public CalbelorAuthProcessor get() {
    // Each provider is asked once per call. The arguments must stay in the CalbelorAuthProcessor
    // constructor's parameter order.
    return new CalbelorAuthProcessor(accountApiProvider.get(), accountDataSynchronizerProvider.get(), favoritesSynchronizerProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Static entry point that the component calls; it behaves exactly like the constructor and takes
   * its arguments in the same order.
   */
  public static CalbelorAuthProcessor_Factory create(
      Provider<AccountApi> accountApiProvider,
      Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {    return new CalbelorAuthProcessor_Factory(accountApiProvider, accountDataSynchronizerProvider, favoritesSynchronizerProvider, profilePreferencesProvider, rxSchedulersProvider);  }
};
