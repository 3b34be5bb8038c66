/*
 * Builds a LocationPickerInteractor from six providers, one of which supplies the
 * LocationPickerOpenSource bound through the component builder's bindOpenSource. Each get() call
 * reads every provider again and constructs a new interactor, so this factory keeps no instance.
 * create() reaches the same constructor with the same argument order.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationPickerInteractor_Factory implements Factory<LocationPickerInteractor> {
  public final Provider<LocationPickerOpenSource> openSourceProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<DistanceFormatter> distanceFormatterProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<Filters> filtersProvider;

  public final Provider<Sort> sortProvider;

  /**
   * Only stores the providers, so nothing is resolved until get() is called.
   */
  public LocationPickerInteractor_Factory(Provider<LocationPickerOpenSource> openSourceProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<Filters> filtersProvider, Provider<Sort> sortProvider) {
    this.openSourceProvider = openSourceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.filtersProvider = filtersProvider;
    this.sortProvider = sortProvider;
  }

  @Override
  public LocationPickerInteractor get() {
    // Arguments follow the interactor's constructor order: open source, search repository,
    // distance formatter, profile preferences, filters, sort.
    return new LocationPickerInteractor(openSourceProvider.get(), searchRepositoryProvider.get(), distanceFormatterProvider.get(), profilePreferencesProvider.get(), filtersProvider.get(), sortProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static LocationPickerInteractor_Factory create(Provider<LocationPickerOpenSource> openSourceProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<Filters> filtersProvider, Provider<Sort> sortProvider) {
    return new LocationPickerInteractor_Factory(openSourceProvider, searchRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, filtersProvider, sortProvider);
  }
}
