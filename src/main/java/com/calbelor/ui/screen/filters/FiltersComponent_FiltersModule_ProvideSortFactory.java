/*
 * Adapts the module's provideSort method to Dagger's Factory interface. get() resolves the
 * repository from its provider, while the static provideSort serves callers that already hold one.
 * No Sort is cached, so every request calls the module afresh.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersComponent_FiltersModule_ProvideSortFactory implements Factory<Sort> {
  public final FiltersComponent.FiltersModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public FiltersComponent_FiltersModule_ProvideSortFactory(
      FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    // The repository is fetched per call, so consecutive Sort values may come from different
    // repository lookups.
    return provideSort(module, filtersRepositoryProvider.get());
  }

  public static FiltersComponent_FiltersModule_ProvideSortFactory create(
      FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new FiltersComponent_FiltersModule_ProvideSortFactory(module, filtersRepositoryProvider);
  }

  public static Sort provideSort(FiltersComponent.FiltersModule instance, FiltersRepository filtersRepository) {
    // A null Sort from the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        instance.provideSort(filtersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
