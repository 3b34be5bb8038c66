/*
 * Dagger factory that stores one AppsFlyer provider and, on each get() call, builds a new
 * AppsFlyerTracker from the provider's current value; create() is a static equivalent of the
 * constructor.
 */
package ru.cyvatix.analytics;

import com.ixdelia.core.appsflyer.AppsFlyer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerTracker_Factory implements Factory<AppsFlyerTracker> {
  public final Provider<AppsFlyer> appsFlyerProvider;

  public AppsFlyerTracker_Factory(Provider<AppsFlyer> appsFlyerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public AppsFlyerTracker get() {
    return new AppsFlyerTracker(appsFlyerProvider.get());
  }

  public static AppsFlyerTracker_Factory create(Provider<AppsFlyer> appsFlyerProvider) {
    return new AppsFlyerTracker_Factory(appsFlyerProvider);
  }
}
