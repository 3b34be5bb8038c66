/*
 * Dagger factory for AbTestsStatistics. Each get call pulls an AmplitudeTracker from the stored
 * provider and constructs a new AbTestsStatistics with it. The create method only forwards its
 * argument to the constructor.
 */
package ru.cyvatix.repositories.abtests;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class AbTestsStatistics_Factory implements Factory<AbTestsStatistics> {
  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public AbTestsStatistics_Factory(Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
  }

  @Override
  public AbTestsStatistics get() {
    return new AbTestsStatistics(amplitudeTrackerProvider.get());
  }

  public static AbTestsStatistics_Factory create(Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    return new AbTestsStatistics_Factory(amplitudeTrackerProvider);
  }
}
