/*
 * Builds a DistanceFilterInteractor from five providers (filters, search repository, strings,
 * profile preferences and distance formatter). get() pulls one value from each provider and passes
 * them straight to the constructor. It keeps no instance of its own, so callers that want one
 * shared interactor wrap it in a caching provider, as DaggerDistanceFilterComponent does with
 * DoubleCheck.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFilterInteractor_Factory implements Factory<DistanceFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<StringProvider> stringProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<DistanceFormatter> distanceFormatterProvider;

  /**
   * Only stores the providers; nothing is fetched until get(), so a dependency that is not ready
   * yet does not fail here.
   */
  public DistanceFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.stringProvider = stringProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public DistanceFilterInteractor get() {
    return new DistanceFilterInteractor(
        filtersProvider.get(),
        searchRepositoryProvider.get(),
        stringProvider.get(),
        profilePreferencesProvider.get(),
        distanceFormatterProvider.get());
  }

  /**
   * Static entry point used by the component; same as the constructor.
   */
  public static DistanceFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    return new DistanceFilterInteractor_Factory(
        filtersProvider, searchRepositoryProvider, stringProvider, profilePreferencesProvider, distanceFormatterProvider);
  }
}
