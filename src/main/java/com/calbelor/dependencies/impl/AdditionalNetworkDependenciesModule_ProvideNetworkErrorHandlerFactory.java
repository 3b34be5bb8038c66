/*
 * Supplies the NetworkErrorHandler binding by resolving AppAnalytics from its provider and passing
 * it to the module's provideNetworkErrorHandler. get delegates to the static method, which can
 * also be used directly with a resolved AppAnalytics.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.api.error.NetworkErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory implements Factory<NetworkErrorHandler> {
  private final AdditionalNetworkDependenciesModule module;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  public AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory(AdditionalNetworkDependenciesModule module, Provider<AppAnalytics> appAnalyticsProvider) {
    this.module = module;
    this.appAnalyticsProvider = appAnalyticsProvider;
  }

  @Override
  public NetworkErrorHandler get() {
    // AppAnalytics is resolved on every call, so the handler's analytics instance follows the
    // scoping of the supplied provider, not this factory.
    return provideNetworkErrorHandler(module, appAnalyticsProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory create(AdditionalNetworkDependenciesModule module, Provider<AppAnalytics> appAnalyticsProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory(module, appAnalyticsProvider);
  }

  public static NetworkErrorHandler provideNetworkErrorHandler(
      AdditionalNetworkDependenciesModule instance, AppAnalytics appAnalytics) {
    // If the module returns null, this throws NullPointerException with this message rather than
    // passing null to the caller.
    return Preconditions.checkNotNull(instance.provideNetworkErrorHandler(appAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
