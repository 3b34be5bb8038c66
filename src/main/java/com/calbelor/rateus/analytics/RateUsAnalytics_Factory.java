/*
 * Supplies RateUsAnalytics instances for dependency injection, passing each one an
 * AmplitudeTracker taken from the stored provider.
 */
package com.calbelor.rateus.analytics;

import com.calbelor.analytics.network.AmplitudeTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsAnalytics_Factory implements Factory<RateUsAnalytics> {
  public final Provider<AmplitudeTracker> amplitudeProvider;

  public RateUsAnalytics_Factory(Provider<AmplitudeTracker> amplitudeProvider) {
    this.amplitudeProvider = amplitudeProvider;
  }

  @Override
  public RateUsAnalytics get() {
    // Makes a new object on every call; any caching has to come from a wrapper around this
    // factory.
    return new RateUsAnalytics(amplitudeProvider.get());
  }

  public static RateUsAnalytics_Factory create(Provider<AmplitudeTracker> amplitudeProvider) {
    return new RateUsAnalytics_Factory(amplitudeProvider);
  }
}
