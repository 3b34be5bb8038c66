/*
 * Dagger factory that builds an AppsflyerHeaderInterceptor from an Application provider and an
 * AppsFlyer provider. The constructor only stores the providers, and get asks both of them afresh
 * on each call. So whether the same Application or AppsFlyer instance is reused depends on the
 * scope of those providers, not on this factory. create is a static shorthand for the constructor.
 */
package ru.cyvatix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Application;
import com.ixdelia.core.appsflyer.AppsFlyer;

public final class AppsflyerHeaderInterceptor_Factory implements Factory<AppsflyerHeaderInterceptor> {
  public final Provider<Application> appProvider;
  public final Provider<AppsFlyer> appsFlyerProvider;

  public AppsflyerHeaderInterceptor_Factory(Provider<Application> appProvider, Provider<AppsFlyer> appsFlyerProvider) {
    this.appProvider = appProvider;
    this.appsFlyerProvider = appsFlyerProvider;
  }

  /**
   * Each call resolves the dependencies and returns a new AppsflyerHeaderInterceptor.
   */
  @Override
  public AppsflyerHeaderInterceptor get() {
    return new AppsflyerHeaderInterceptor(appProvider.get(), appsFlyerProvider.get());
  }

  public static AppsflyerHeaderInterceptor_Factory create(Provider<Application> appProvider, Provider<AppsFlyer> appsFlyerProvider) {
    return new AppsflyerHeaderInterceptor_Factory(appProvider, appsFlyerProvider);
  }
}
