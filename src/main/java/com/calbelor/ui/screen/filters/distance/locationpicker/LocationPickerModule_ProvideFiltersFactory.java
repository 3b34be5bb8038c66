/*
 * Supplies Filters by passing the repository from its provider to
 * LocationPickerModule.provideFilters on every get() call. If the module returns null, a
 * NullPointerException with the message below is thrown before the value reaches any consumer.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationPickerModule_ProvideFiltersFactory implements Factory<Filters> {
  public final LocationPickerModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public LocationPickerModule_ProvideFiltersFactory(LocationPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    // The repository provider is called first and the module method second, and nothing is cached
    // between calls.
    return Preconditions.checkNotNull(module.provideFilters(filtersRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationPickerModule_ProvideFiltersFactory create(LocationPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    return new LocationPickerModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }
}
