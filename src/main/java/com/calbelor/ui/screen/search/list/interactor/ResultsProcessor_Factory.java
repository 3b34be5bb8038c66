/*
 * A Dagger factory for ResultsProcessor with eight providers, covering build and device info, the
 * search parameters, favorites, profile preferences, the search and filters repositories, and
 * strings. The providers are stored on construction and resolved only inside get, once each, in
 * constructor order. Each get returns a new processor. Whether a ResultsListInteractor and any
 * other consumer see the same processor therefore depends on how the graph scopes this binding.
 * SearchParams is injected as a value, so the processor receives whatever parameters the graph
 * holds when get runs.
 */
package com.calbelor.ui.screen.search.list.interactor;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The fields are public and final, so they can be read but not replaced after construction.
 */
public final class ResultsProcessor_Factory implements Factory<ResultsProcessor> {
  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<SearchParams> searchParamsProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<StringProvider> stringProviderProvider;

  /**
   * No provider is touched here, which lets the graph wire factories before any dependency exists.
   */
  public ResultsProcessor_Factory(Provider<BuildInfo> buildInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SearchParams> searchParamsProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<StringProvider> stringProviderProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public ResultsProcessor get() {
    // The arguments follow ResultsProcessor's parameter order, and a reordering there must be
    // matched here.
    return new ResultsProcessor(buildInfoProvider.get(), deviceInfoProvider.get(), searchParamsProvider.get(), favoritesRepositoryProvider.get(), profilePreferencesProvider.get(), searchRepositoryProvider.get(), filtersRepositoryProvider.get(), stringProviderProvider.get());
  }

  /**
   * This is the static entry point that simply forwards to the constructor.
   */
  public static ResultsProcessor_Factory create(Provider<BuildInfo> buildInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SearchParams> searchParamsProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<StringProvider> stringProviderProvider) {
    return new ResultsProcessor_Factory(buildInfoProvider, deviceInfoProvider, searchParamsProvider, favoritesRepositoryProvider, profilePreferencesProvider, searchRepositoryProvider, filtersRepositoryProvider, stringProviderProvider);
  }
}
