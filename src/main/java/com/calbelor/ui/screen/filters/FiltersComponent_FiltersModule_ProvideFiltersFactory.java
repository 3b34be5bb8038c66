/*
 * Adapts the module's provideFilters method to Dagger's Factory interface, so a Filters value can
 * be obtained in either of two ways. get() first resolves the repository from its provider. The
 * static provideFilters serves callers that already hold a repository. Neither path caches, so
 * each request calls the module again.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersComponent_FiltersModule_ProvideFiltersFactory implements Factory<Filters> {
  public final FiltersComponent.FiltersModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public FiltersComponent_FiltersModule_ProvideFiltersFactory(
      FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    // The repository is resolved on each call, so every Filters is built from whatever the
    // provider returns at that moment.
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static FiltersComponent_FiltersModule_ProvideFiltersFactory create(
      FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new FiltersComponent_FiltersModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }

  public static Filters provideFilters(FiltersComponent.FiltersModule instance, FiltersRepository filtersRepository) {
    // A null from the module becomes NullPointerException with this message instead of being
    // passed on.
    return Preconditions.checkNotNull(
        instance.provideFilters(filtersRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
