/*
 * Builds a new target picker interactor on each get() call by pulling one value from each of five
 * providers, including the open source, filters and sort. No instance is kept here, so any sharing
 * across calls depends on what the supplied providers themselves return.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerInteractor_Factory implements Factory<DistanceTargetPickerInteractor> {
  public final Provider<DistanceTargetPickerOpenSource> openSourceProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<Filters> filtersProvider;

  public final Provider<Sort> sortProvider;

  public final Provider<StringProvider> stringProvider;

  public DistanceTargetPickerInteractor_Factory(Provider<DistanceTargetPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider, Provider<StringProvider> stringProvider) {
    this.openSourceProvider = openSourceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersProvider = filtersProvider;
    this.sortProvider = sortProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DistanceTargetPickerInteractor get() {
    // Providers are read here in constructor order rather than in this factory's constructor, so
    // each get() sees the values current at that call.
    return new DistanceTargetPickerInteractor(openSourceProvider.get(), searchRepositoryProvider.get(), filtersProvider.get(), sortProvider.get(), stringProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; none of them is read until get() runs.
   */
  public static DistanceTargetPickerInteractor_Factory create(
      Provider<DistanceTargetPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider, Provider<StringProvider> stringProvider) {
    return new DistanceTargetPickerInteractor_Factory(openSourceProvider, searchRepositoryProvider, filtersProvider, sortProvider, stringProvider);
  }
}
