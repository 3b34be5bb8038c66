/*
 * Builds a SearchAnalyticsInteractor from nine providers given once to the constructor or to
 * create(). Each get() call asks every provider for a value and passes the results to a new
 * interactor. The factory itself caches nothing, so whether a dependency is shared between
 * interactors depends on how its provider was built, for example with a DoubleCheck wrapper.
 */
package com.calbelor.analytics.search;

import android.content.res.Resources;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAnalyticsInteractor_Factory implements Factory<SearchAnalyticsInteractor> {
  /**
   * No provider is called in the constructor, so building this factory creates none of its
   * dependencies.
   */
  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<SearchAnalytics> searchAnalyticsProvider;

  public final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  public final Provider<AppAnalytics> appAnalyticsProvider;

  public final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public final Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider;

  public final Provider<Resources> resourcesProvider;

  public SearchAnalyticsInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
    this.searchAnalyticsPreferencesProvider = searchAnalyticsPreferencesProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SearchAnalyticsInteractor get() {
    // Arguments are evaluated left to right, so searchRepositoryProvider.get() runs first and
    // resourcesProvider.get() runs last. An exception from any provider stops the build, and no
    // interactor is returned.
    return new SearchAnalyticsInteractor(searchRepositoryProvider.get(), appPreferencesProvider.get(), searchAnalyticsProvider.get(), searchAnalyticsDataProvider.get(), appAnalyticsProvider.get(), appAnalyticsDataProvider.get(), analyticsPreferencesProvider.get(), searchAnalyticsPreferencesProvider.get(), resourcesProvider.get());
  }

  /**
   * Static equivalent of the constructor. Because each parameter has a distinct Provider type,
   * passing them in the wrong order fails to compile.
   */
  public static SearchAnalyticsInteractor_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    return new SearchAnalyticsInteractor_Factory(searchRepositoryProvider, appPreferencesProvider, searchAnalyticsProvider, searchAnalyticsDataProvider, appAnalyticsProvider, appAnalyticsDataProvider, analyticsPreferencesProvider, searchAnalyticsPreferencesProvider, resourcesProvider);
  }
}
