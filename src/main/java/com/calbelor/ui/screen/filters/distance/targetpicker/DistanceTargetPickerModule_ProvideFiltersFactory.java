/*
 * Produces the Filters value by fetching the repository from its provider and handing it to the
 * module's provideFilters method, repeating this on every get() call with no caching.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetPickerModule_ProvideFiltersFactory implements Factory<Filters> {
  public final DistanceTargetPickerModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public DistanceTargetPickerModule_ProvideFiltersFactory(DistanceTargetPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static DistanceTargetPickerModule_ProvideFiltersFactory create(
      DistanceTargetPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    return new DistanceTargetPickerModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }

  /**
   * Static so callers already holding a module and a repository can skip the factory; a null
   * result from the module throws NullPointerException with the given message instead of being
   * returned.
   */
  public static Filters provideFilters(DistanceTargetPickerModule instance,
      FiltersRepository filtersRepository) {
    return Preconditions.checkNotNull(instance.provideFilters(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
