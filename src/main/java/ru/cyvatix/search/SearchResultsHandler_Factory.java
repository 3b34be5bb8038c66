/*
 * Creates SearchResultsHandler objects from five providers. Construction only stores them, and
 * each get call pulls one value from each provider in field order and passes the values
 * positionally to a new handler. SearchManager_Factory takes a Provider<SearchResultsHandler>,
 * which this factory can satisfy.
 */
package ru.cyvatix.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.utils.AppBuildInfo;

public final class SearchResultsHandler_Factory implements Factory<SearchResultsHandler> {
  public final Provider<AppBuildInfo> appBuildInfoProvider;

  public final Provider<Application> appProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<AsAppStatistics> asAppStatisticsProvider;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public SearchResultsHandler_Factory(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.appProvider = appProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public SearchResultsHandler get() {
    // Builds a new handler on every call; a provider that throws stops the remaining ones from
    // being called, and a null provider fails here rather than at construction.
    return new SearchResultsHandler(appBuildInfoProvider.get(), appProvider.get(), appPreferencesProvider.get(), asAppStatisticsProvider.get(), searchDataRepositoryProvider.get());
  }

  /**
   * Same as the constructor, with the parameters in the same order and forwarded unchanged.
   */
  public static SearchResultsHandler_Factory create(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new SearchResultsHandler_Factory(appBuildInfoProvider, appProvider, appPreferencesProvider, asAppStatisticsProvider, searchDataRepositoryProvider);
  }
}
