/*
 * Creates a new SearchAnalyticsPreferences on every get() call, asking appProvider for the
 * Application each time; create() is a static alias for the constructor.
 */
package com.calbelor.analytics.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAnalyticsPreferences_Factory implements Factory<SearchAnalyticsPreferences> {
  public final Provider<Application> appProvider;

  public SearchAnalyticsPreferences_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SearchAnalyticsPreferences get() {
    return new SearchAnalyticsPreferences(appProvider.get());
  }

  public static SearchAnalyticsPreferences_Factory create(Provider<Application> appProvider) {
    return new SearchAnalyticsPreferences_Factory(appProvider);
  }
}
