/*
 * Builds SearchStatistics objects for Dagger from four providers: the application, device data and
 * two trackers. The providers are stored at construction, and each one is read once per get() call
 * to feed the constructor. As a Factory it is also a Provider<SearchStatistics>, the type the
 * interactor factory in the same package takes as one of its inputs.
 */
package ru.cyvatix.search.stats;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class SearchStatistics_Factory implements Factory<SearchStatistics> {
  public final Provider<Application> applicationProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public final Provider<FirebaseTracker> firebaseTrackerProvider;

  public SearchStatistics_Factory(Provider<Application> applicationProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public SearchStatistics get() {
    // A new SearchStatistics is made on every call, and the providers are asked in argument order.
    return new SearchStatistics(applicationProvider.get(), deviceDataProvider.get(), amplitudeTrackerProvider.get(), firebaseTrackerProvider.get());
  }

  /**
   * Does the same as calling the constructor.
   */
  public static SearchStatistics_Factory create(Provider<Application> applicationProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new SearchStatistics_Factory(applicationProvider, deviceDataProvider, amplitudeTrackerProvider, firebaseTrackerProvider);
  }
}
