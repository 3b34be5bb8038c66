/*
 * Supplies SearchAnalyticsData through one shared stateless factory whose get() returns a new
 * instance on every call.
 */
package com.calbelor.analytics.search;

import dagger.internal.Factory;

public final class SearchAnalyticsData_Factory implements Factory<SearchAnalyticsData> {
  public static final SearchAnalyticsData_Factory INSTANCE = new SearchAnalyticsData_Factory();

  @Override
  public SearchAnalyticsData get() {
    return new SearchAnalyticsData();
  }

  public static SearchAnalyticsData_Factory create() {
    return INSTANCE;
  }
}
