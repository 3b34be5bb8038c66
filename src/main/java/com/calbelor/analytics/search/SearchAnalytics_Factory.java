/*
 * Builds SearchAnalytics from eight providers: four trackers, app and search analytics data,
 * search analytics preferences and a remote config repository. The constructor and create() only
 * store these providers. Each get() asks all eight for values and constructs a new
 * SearchAnalytics, so any sharing of trackers or data comes from how the passed providers cache,
 * not from this factory.
 */
package com.calbelor.analytics.search;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAnalytics_Factory implements Factory<SearchAnalytics> {
  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public final Provider<FirebaseTracker> firebaseProvider;

  public final Provider<AppsflyerTracker> appsFlyerProvider;

  public final Provider<FlurryTracker> flurryProvider;

  public final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  public final Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider;

  public final Provider<HlRemoteConfigRepository> remoteConfigProvider;

  public SearchAnalytics_Factory(Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseProvider,
      Provider<AppsflyerTracker> appsFlyerProvider,
      Provider<FlurryTracker> flurryProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigProvider) {
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.firebaseProvider = firebaseProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.flurryProvider = flurryProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.searchAnalyticsPreferencesProvider = searchAnalyticsPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SearchAnalytics get() {
    // Makes eight get() calls per build, evaluated left to right. A provider that returns a fresh
    // object on each call, such as SearchAnalyticsData_Factory, gives each SearchAnalytics its own
    // data object.
    return new SearchAnalytics(amplitudeTrackerProvider.get(), firebaseProvider.get(), appsFlyerProvider.get(), flurryProvider.get(), appAnalyticsDataProvider.get(), searchAnalyticsDataProvider.get(), searchAnalyticsPreferencesProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Static alias for the constructor. The parameter order matches the argument order that get()
   * uses for the SearchAnalytics constructor.
   */
  public static SearchAnalytics_Factory create(Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseProvider,
      Provider<AppsflyerTracker> appsFlyerProvider,
      Provider<FlurryTracker> flurryProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigProvider) {
    return new SearchAnalytics_Factory(amplitudeTrackerProvider, firebaseProvider, appsFlyerProvider, flurryProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsPreferencesProvider, remoteConfigProvider);
  }
}
