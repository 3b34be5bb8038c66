/*
 * Supplies LegacyStatistics from four dependencies: EventKeeper, FirebaseTracker,
 * UserIdentificationPrefs and AmplitudeClient. get() resolves each provider in that order and
 * passes the values, with the stored StatisticsModule, to provideStatistics. Nothing is cached, so
 * every get() resolves all four again and calls the module again. A null result throws
 * NullPointerException.
 */
package ru.cyvatix.di;

import com.ixdelia.core.amplitude.AmplitudeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.statistics.EventKeeper;
import ru.cyvatix.statistics.LegacyStatistics;

public final class StatisticsModule_ProvideStatisticsFactory implements Factory<LegacyStatistics> {
  public final StatisticsModule module;
  /**
   * Providers are kept instead of values, so each dependency is resolved only when get() runs.
   */
  public final Provider<EventKeeper> eventKeeperProvider;
  public final Provider<FirebaseTracker> firebaseTrackerProvider;
  public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;
  /**
   * This factory takes the AmplitudeClient directly, whereas the AsAppStatistics factory takes an
   * AmplitudeTracker instead.
   */
  public final Provider<AmplitudeClient> amplitudeApiProvider;

  public StatisticsModule_ProvideStatisticsFactory(
      StatisticsModule module,
      Provider<EventKeeper> eventKeeperProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<AmplitudeClient> amplitudeApiProvider) {
    this.module = module;
    this.eventKeeperProvider = eventKeeperProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.amplitudeApiProvider = amplitudeApiProvider;
  }

  @Override
  public LegacyStatistics get() {
    // The arguments follow the order of provideStatistics' parameters. The four providers are
    // resolved left to right, so an exception from one prevents the later ones from being called.
    return provideStatistics(
        module,
        eventKeeperProvider.get(),
        firebaseTrackerProvider.get(),
        userIdentificationPrefsProvider.get(),
        amplitudeApiProvider.get());
  }

  public static StatisticsModule_ProvideStatisticsFactory create(
      StatisticsModule module,
      Provider<EventKeeper> eventKeeperProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<AmplitudeClient> amplitudeApiProvider) {
    return new StatisticsModule_ProvideStatisticsFactory(module, eventKeeperProvider, firebaseTrackerProvider, userIdentificationPrefsProvider, amplitudeApiProvider);
  }

  public static LegacyStatistics provideStatistics(
      StatisticsModule instance,
      EventKeeper eventKeeper,
      FirebaseTracker firebaseTracker,
      UserIdentificationPrefs userIdentificationPrefs,
      AmplitudeClient amplitude) {
    return Preconditions.checkNotNull(
        instance.provideStatistics(eventKeeper, firebaseTracker, userIdentificationPrefs, amplitude),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
