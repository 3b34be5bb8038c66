/*
 * Produces the Sort value by passing the repository fetched from its provider to the module's
 * provideSort method, repeating the lookup on every get() call.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetPickerModule_ProvideSortFactory implements Factory<Sort> {
  public final DistanceTargetPickerModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public DistanceTargetPickerModule_ProvideSortFactory(DistanceTargetPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    return provideSort(module, filtersRepositoryProvider.get());
  }

  public static DistanceTargetPickerModule_ProvideSortFactory create(
      DistanceTargetPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
    return new DistanceTargetPickerModule_ProvideSortFactory(module, filtersRepositoryProvider);
  }

  /**
   * Callable without a factory instance; the module's result is checked, and a null Sort raises
   * NullPointerException rather than reaching the interactor that takes it.
   */
  public static Sort provideSort(DistanceTargetPickerModule instance,
      FiltersRepository filtersRepository) {
    return Preconditions.checkNotNull(instance.provideSort(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
