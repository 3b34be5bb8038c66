/*
 * Builds a SearchResultsNotifier from seven injected providers and implements Dagger's Factory so
 * the dependency graph can create the notifier on demand. The providers are stored once, either by
 * the constructor or by the static create method. Each call to get then pulls one value from every
 * provider and passes them, in order, to the notifier's constructor. Nothing is cached here, so
 * every get constructs a new notifier object.
 */
package com.calbelor.notifier;

import android.app.Application;

import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.AppForegroundStateProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultsNotifier_Factory implements Factory<SearchResultsNotifier> {
  /**
   * Each provider is kept for the factory's lifetime and read only inside get, so no dependency is
   * resolved when the factory itself is built.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<AppForegroundStateProvider> appForegroundStateProvider;

  public final Provider<StringProvider> stringsProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchAnalytics> searchAnalyticsProvider;

  public final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  public SearchResultsNotifier_Factory(Provider<Application> applicationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider,
      Provider<StringProvider> stringsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider) {
    this.applicationProvider = applicationProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appForegroundStateProvider = appForegroundStateProvider;
    this.stringsProvider = stringsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
  }

  /**
   * Calls each provider's get once per invocation, in the order of the notifier constructor's
   * parameters; whether those calls return shared or fresh objects depends on how each provider is
   * scoped.
   */
  @Override
  public SearchResultsNotifier get() {
    return new SearchResultsNotifier(
        applicationProvider.get(),
        searchRepositoryProvider.get(),
        appForegroundStateProvider.get(),
        stringsProvider.get(),
        rxSchedulersProvider.get(),
        searchAnalyticsProvider.get(),
        searchAnalyticsDataProvider.get());
  }

  /**
   * Does the same as the constructor and performs no null checks, so a null provider only surfaces
   * as a NullPointerException once get is called.
   */
  public static SearchResultsNotifier_Factory create(Provider<Application> applicationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider,
      Provider<StringProvider> stringsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider) {
    return new SearchResultsNotifier_Factory(
        applicationProvider,
        searchRepositoryProvider,
        appForegroundStateProvider,
        stringsProvider,
        rxSchedulersProvider,
        searchAnalyticsProvider,
        searchAnalyticsDataProvider);
  }
}
