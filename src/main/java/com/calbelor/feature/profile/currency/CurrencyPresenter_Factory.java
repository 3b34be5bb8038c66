/*
 * Supplies CurrencyPresenter instances through Dagger's Factory interface by holding one Provider
 * per constructor dependency and resolving them only when a presenter is requested.
 */
package com.calbelor.feature.profile.currency;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyPresenter_Factory implements Factory<CurrencyPresenter> {
  /**
   * The providers are kept unresolved, so no dependency is obtained until get runs.
   */
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<CurrencyRepository> currencyRepositoryProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public CurrencyPresenter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.appRouterProvider = appRouterProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Each call builds a new presenter, asking every provider for its value at that moment; the
   * arguments follow the constructor's order of router, repository, preferences, then schedulers.
   */
  @Override
  public CurrencyPresenter get() {
    return new CurrencyPresenter(appRouterProvider.get(), currencyRepositoryProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Static entry point that gives the same result as calling the constructor with these four
   * providers.
   */
  public static CurrencyPresenter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new CurrencyPresenter_Factory(appRouterProvider, currencyRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider);
  }
}
