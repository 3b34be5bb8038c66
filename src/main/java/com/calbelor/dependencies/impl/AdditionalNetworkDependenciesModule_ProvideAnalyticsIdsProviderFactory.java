package com.calbelor.dependencies.impl;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory implements Factory<AnalyticsIdsProvider> {
  public static AnalyticsIdsProvider provideAnalyticsIdsProvider(AdditionalNetworkDependenciesModule instance,
      AmplitudeTracker amplitudeTracker, FirebaseTracker firebaseTracker) {
    // Passes the two trackers straight to the module. If the module returns null, this throws
    // NullPointerException here, so nothing is injected with null.
    return Preconditions.checkNotNull(instance.provideAnalyticsIdsProvider(amplitudeTracker, firebaseTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
