/*
 * Creates ExploreStatistics objects for dependency injection by passing the AmplitudeTracker
 * obtained from its single provider to the constructor on each get call; create is the static way
 * to obtain the factory.
 */
package ru.cyvatix.screen.explore.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class ExploreStatistics_Factory implements Factory<ExploreStatistics> {
  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public ExploreStatistics_Factory(Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
  }

  @Override
  public ExploreStatistics get() {
    return new ExploreStatistics(amplitudeTrackerProvider.get());
  }

  public static ExploreStatistics_Factory create(Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    return new ExploreStatistics_Factory(amplitudeTrackerProvider);
  }
}
