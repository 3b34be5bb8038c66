/*
 * Builds MobileIntelligenceStatistics objects for Dagger from two providers, one for
 * AmplitudeTracker and one for ReferringScreenRepositoryInterface. The constructor and the static
 * create method only store them. Each get() reads both and constructs a new instance, so nothing
 * is created until get() runs.
 */
package ru.cyvatix.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class MobileIntelligenceStatistics_Factory implements Factory<MobileIntelligenceStatistics> {
  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  /**
   * The repository provider is typed by the interface, so whatever implementation the graph binds
   * to it is passed through as given.
   */
  public MobileIntelligenceStatistics_Factory(Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
  }

  @Override
  public MobileIntelligenceStatistics get() {
    return new MobileIntelligenceStatistics(amplitudeTrackerProvider.get(), referringScreenRepositoryProvider.get());
  }

  public static MobileIntelligenceStatistics_Factory create(Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    return new MobileIntelligenceStatistics_Factory(amplitudeTrackerProvider, referringScreenRepositoryProvider);
  }
}
