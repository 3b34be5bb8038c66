/*
 * A Dagger factory for SearchDataRepository. It holds providers for AppPreferences,
 * SearchParamsRepository and AppBuildInfo, and resolves all three on each get to build a new
 * repository. Because the repository's constructor reads the build info at once to choose its
 * default sort type, that provider must be usable when get runs. The static create method mirrors
 * the constructor.
 */
package ru.cyvatix.repositories.searching;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AppBuildInfo;

public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public final Provider<AppBuildInfo> appBuildInfoProvider;

  public SearchDataRepository_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public SearchDataRepository get() {
    // The order of the arguments matches the repository constructor: preferences, search params
    // repository, then build info.
    return new SearchDataRepository(
        appPreferencesProvider.get(), searchParamsRepositoryProvider.get(), appBuildInfoProvider.get());
  }

  public static SearchDataRepository_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new SearchDataRepository_Factory(
        appPreferencesProvider, searchParamsRepositoryProvider, appBuildInfoProvider);
  }
}
