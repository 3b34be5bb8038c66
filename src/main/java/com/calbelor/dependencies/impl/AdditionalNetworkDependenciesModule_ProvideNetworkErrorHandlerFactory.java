package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.api.error.NetworkErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory implements Factory<NetworkErrorHandler> {
  public static NetworkErrorHandler provideNetworkErrorHandler(
      AdditionalNetworkDependenciesModule instance, AppAnalytics appAnalytics) {
    // A null handler from the module fails here with NullPointerException, never later at the
    // point of use.
    return Preconditions.checkNotNull(instance.provideNetworkErrorHandler(appAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
