/*
 * Supplies a Sort for the location picker through the module. Nothing is cached: each get() takes
 * a FiltersRepository from the provider, passes it to provideSort and returns the result. A null
 * result makes checkNotNull throw NullPointerException with the given message.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Sort;
import com.calbelor.core.filters.FiltersRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationPickerModule_ProvideSortFactory implements Factory<Sort> {
  public final LocationPickerModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public LocationPickerModule_ProvideSortFactory(LocationPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    return Preconditions.checkNotNull(module.provideSort(filtersRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the two arguments, so the repository is first requested when get() runs.
   */
  public static LocationPickerModule_ProvideSortFactory create(LocationPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    return new LocationPickerModule_ProvideSortFactory(module, filtersRepositoryProvider);
  }
}
