/*
 * Supplies AmplitudeTracker by resolving an AmplitudeClient from its provider and handing it to
 * the stored StatisticsModule's provideAmplitudeTracker. Each get() resolves the client and calls
 * the module again, so whether one tracker is reused depends on scoping outside this factory. A
 * null return throws NullPointerException.
 */
package ru.cyvatix.di;

import com.ixdelia.core.amplitude.AmplitudeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class StatisticsModule_ProvideAmplitudeTrackerFactory
    implements Factory<AmplitudeTracker> {
  public final StatisticsModule module;
  public final Provider<AmplitudeClient> amplitudeProvider;

  public StatisticsModule_ProvideAmplitudeTrackerFactory(
      StatisticsModule module, Provider<AmplitudeClient> amplitudeProvider) {
    this.module = module;
    this.amplitudeProvider = amplitudeProvider;
  }

  @Override
  public AmplitudeTracker get() {
    return provideAmplitudeTracker(module, amplitudeProvider.get());
  }

  public static StatisticsModule_ProvideAmplitudeTrackerFactory create(
      StatisticsModule module, Provider<AmplitudeClient> amplitudeProvider) {
    return new StatisticsModule_ProvideAmplitudeTrackerFactory(module, amplitudeProvider);
  }

  public static AmplitudeTracker provideAmplitudeTracker(
      StatisticsModule instance, AmplitudeClient amplitude) {
    // The static form takes already-resolved arguments, so a caller that holds a client can build
    // a tracker without any Provider.
    return Preconditions.checkNotNull(
        instance.provideAmplitudeTracker(amplitude),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
