/*
 * Creates an AccountDataSynchronizerImpl from an account API, profile preferences and Rx
 * schedulers, reading each provider once per get() and passing the values in constructor order.
 * The factory keeps no instance; the component wraps it in DoubleCheck, so only one is made there.
 */
package com.calbelor.core.account.sync.synchronizer;

import com.calbelor.api.AccountApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDataSynchronizerImpl_Factory implements Factory<AccountDataSynchronizerImpl> {
  public final Provider<AccountApi> accountApiProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public AccountDataSynchronizerImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.accountApiProvider = accountApiProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * A failure in any provider, such as a null from the component's dependency wrappers, propagates
   * and no synchronizer is created.
   */
  @Override
  public AccountDataSynchronizerImpl get() {
    return new AccountDataSynchronizerImpl(accountApiProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Equivalent to the constructor; this is the form the component calls.
   */
  public static AccountDataSynchronizerImpl_Factory create(
      Provider<AccountApi> accountApiProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {    return new AccountDataSynchronizerImpl_Factory(accountApiProvider, profilePreferencesProvider, rxSchedulersProvider);  }
};
