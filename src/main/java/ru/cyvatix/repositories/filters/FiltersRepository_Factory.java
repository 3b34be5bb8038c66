/*
 * Dagger factory that assembles a FiltersRepository from the filters database model, the filter
 * presets repository and the baggage info repository, each supplied through a Provider so it is
 * resolved only when get() runs.
 */
package ru.cyvatix.repositories.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.db.model.FiltersDatabaseModel;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;

public final class FiltersRepository_Factory implements Factory<FiltersRepository> {
  public final Provider<FiltersDatabaseModel> filtersDbProvider;

  public final Provider<FilterPresetsRepository> filterPresetsRepositoryProvider;

  public final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  public FiltersRepository_Factory(Provider<FiltersDatabaseModel> filtersDbProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    this.filtersDbProvider = filtersDbProvider;
    this.filterPresetsRepositoryProvider = filterPresetsRepositoryProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
  }

  @Override
  public FiltersRepository get() {
    // Arguments go in constructor order, database first, then presets, then baggage; a new
    // FiltersRepository is built on every call, and each provider decides whether it returns a
    // shared or new dependency.
    return new FiltersRepository(filtersDbProvider.get(), filterPresetsRepositoryProvider.get(), baggageInfoRepositoryProvider.get());
  }

  /**
   * Only stores the three providers without calling them, so nothing is created until get().
   */
  public static FiltersRepository_Factory create(
      Provider<FiltersDatabaseModel> filtersDbProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
    return new FiltersRepository_Factory(filtersDbProvider, filterPresetsRepositoryProvider, baggageInfoRepositoryProvider);
  }
}
