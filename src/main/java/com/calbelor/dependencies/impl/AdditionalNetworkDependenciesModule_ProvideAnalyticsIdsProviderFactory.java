/*
 * Builds the AnalyticsIdsProvider binding by taking an AmplitudeTracker and a FirebaseTracker from
 * their providers and passing both to the module's provideAnalyticsIdsProvider. Dagger wires the
 * factory once through create and then calls get whenever the binding is needed. The static
 * provideAnalyticsIdsProvider can also be called directly with arguments that are already
 * resolved.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory implements Factory<AnalyticsIdsProvider> {
  private final AdditionalNetworkDependenciesModule module;

  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory(AdditionalNetworkDependenciesModule module, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.module = module;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public AnalyticsIdsProvider get() {
    // Both trackers are fetched again on every get call, and nothing is cached here. Whether they
    // are shared instances depends on how the supplied providers are scoped.
    return provideAnalyticsIdsProvider(module, amplitudeTrackerProvider.get(), firebaseTrackerProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory create(AdditionalNetworkDependenciesModule module, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory(module, amplitudeTrackerProvider, firebaseTrackerProvider);
  }

  public static AnalyticsIdsProvider provideAnalyticsIdsProvider(AdditionalNetworkDependenciesModule instance,
      AmplitudeTracker amplitudeTracker, FirebaseTracker firebaseTracker) {
    // A null from the module throws NullPointerException with this message, so the failure shows
    // at injection time rather than later at first use.
    return Preconditions.checkNotNull(instance.provideAnalyticsIdsProvider(amplitudeTracker, firebaseTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
