/*
 * Dagger factory that supplies AppsflyerRepository instances from an AppsFlyer provider and an
 * RxSchedulers provider, deferring both lookups until get() is called.
 */
package ru.cyvatix.repositories.appsflyer;

import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsflyerRepository_Factory implements Factory<AppsflyerRepository> {
  public final Provider<AppsFlyer> appsFlyerProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public AppsflyerRepository_Factory(Provider<AppsFlyer> appsFlyerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Each call constructs a new repository, and because that constructor builds its own cached
   * conversion Single, each instance registers its own AppsFlyer listener once subscribed.
   */
  @Override
  public AppsflyerRepository get() {
    return new AppsflyerRepository(appsFlyerProvider.get(), rxSchedulersProvider.get());
  }

  public static AppsflyerRepository_Factory create(Provider<AppsFlyer> appsFlyerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new AppsflyerRepository_Factory(appsFlyerProvider, rxSchedulersProvider);
  }
}
