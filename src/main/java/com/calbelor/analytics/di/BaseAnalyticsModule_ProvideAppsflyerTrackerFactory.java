/*
 * Supplies an AppsflyerTracker for injection. It passes the AppsFlyer instance from its provider
 * to BaseAnalyticsModule.provideAppsflyerTracker through the static provideAppsflyerTracker, which
 * turns a null result into a NullPointerException.
 */
package com.calbelor.analytics.di;

import com.calbelor.analytics.network.AppsflyerTracker;
import com.ixdelia.core.appsflyer.AppsFlyer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideAppsflyerTrackerFactory implements Factory<AppsflyerTracker> {
  private final BaseAnalyticsModule module;

  private final Provider<AppsFlyer> appsFlyerProvider;

  public BaseAnalyticsModule_ProvideAppsflyerTrackerFactory(BaseAnalyticsModule module, Provider<AppsFlyer> appsFlyerProvider) {
    this.module = module;
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public AppsflyerTracker get() {
    // Resolves the AppsFlyer provider and calls the module again on every call; no tracker is kept
    // here.
    return provideAppsflyerTracker(module, appsFlyerProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAppsflyerTrackerFactory create(BaseAnalyticsModule module, Provider<AppsFlyer> appsFlyerProvider) {
    return new BaseAnalyticsModule_ProvideAppsflyerTrackerFactory(module, appsFlyerProvider);
  }

  /**
   * Can be called directly, without a factory, when the AppsFlyer instance is already resolved.
   */
  public static AppsflyerTracker provideAppsflyerTracker(BaseAnalyticsModule instance, AppsFlyer appsFlyer) {
    return Preconditions.checkNotNull(instance.provideAppsflyerTracker(appsFlyer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
