/*
 * Builds a RootSearchFormPresenter from search preferences, app analytics and a search repository,
 * each taken from its own provider. Every get call creates a new presenter, so any single-instance
 * behaviour must come from a caching wrapper such as DoubleCheck in the component.
 */
package com.calbelor.ui.screen.searchform.root;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootSearchFormPresenter_Factory implements Factory<RootSearchFormPresenter> {
  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<AppAnalytics> analyticsProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public RootSearchFormPresenter_Factory(Provider<SearchPreferences> searchPreferencesProvider,
      Provider<AppAnalytics> analyticsProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public RootSearchFormPresenter get() {
    // The providers are called left to right, once each per get call, and their results go to the
    // presenter in constructor order.
    return new RootSearchFormPresenter(
        searchPreferencesProvider.get(), analyticsProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Used by the component to build the factory. Like the constructor, it stores the providers
   * without checking them.
   */
  public static RootSearchFormPresenter_Factory create(
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<AppAnalytics> analyticsProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new RootSearchFormPresenter_Factory(
        searchPreferencesProvider, analyticsProvider, searchRepositoryProvider);
  }
}
