/*
 * Supplies AsAppStatistics from five dependencies: AmplitudeTracker, FirebaseTracker,
 * AppsFlyerTracker, the referring-screen repository and DeviceDataProvider. get() resolves each
 * from its provider in declaration order and passes them, with the stored StatisticsModule, to the
 * module's provideAsAppStatistics. Nothing is cached, so each get() resolves all five again and
 * calls the module again. A null result throws NullPointerException with the @Provides message.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.AppsFlyerTracker;
import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class StatisticsModule_ProvideAsAppStatisticsFactory
    implements Factory<AsAppStatistics> {
  public final StatisticsModule module;
  /**
   * Each provider field is read only inside get(), so no dependency is built until AsAppStatistics
   * is actually requested.
   */
  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;
  public final Provider<FirebaseTracker> firebaseTrackerProvider;
  public final Provider<AppsFlyerTracker> appsFlyerTrackerProvider;
  public final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;
  public final Provider<DeviceDataProvider> deviceDataProvider;

  public StatisticsModule_ProvideAsAppStatisticsFactory(
      StatisticsModule module,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<AppsFlyerTracker> appsFlyerTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.module = module;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public AsAppStatistics get() {
    // The argument order must match the module method's parameter list. The five providers are
    // resolved left to right before the module is called, so an exception from an earlier provider
    // stops the later ones from being resolved.
    return provideAsAppStatistics(
        module,
        amplitudeTrackerProvider.get(),
        firebaseTrackerProvider.get(),
        appsFlyerTrackerProvider.get(),
        referringScreenRepositoryProvider.get(),
        deviceDataProvider.get());
  }

  public static StatisticsModule_ProvideAsAppStatisticsFactory create(
      StatisticsModule module,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<AppsFlyerTracker> appsFlyerTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    // Each parameter has a distinct type, so passing arguments in the wrong order fails to compile
    // rather than wiring the wrong dependency.
    return new StatisticsModule_ProvideAsAppStatisticsFactory(module, amplitudeTrackerProvider, firebaseTrackerProvider, appsFlyerTrackerProvider, referringScreenRepositoryProvider, deviceDataProvider);
  }

  public static AsAppStatistics provideAsAppStatistics(
      StatisticsModule instance,
      AmplitudeTracker amplitudeTracker,
      FirebaseTracker firebaseTracker,
      AppsFlyerTracker appsFlyerTracker,
      ReferringScreenRepositoryInterface referringScreenRepository,
      DeviceDataProvider deviceDataProvider) {
    return Preconditions.checkNotNull(
        instance.provideAsAppStatistics(
            amplitudeTracker,
            firebaseTracker,
            appsFlyerTracker,
            referringScreenRepository,
            deviceDataProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
