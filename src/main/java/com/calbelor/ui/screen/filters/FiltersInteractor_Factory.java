/*
 * Builds FiltersInteractor instances for Dagger. It holds one Provider per constructor dependency
 * and resolves all seven on each get() call. The static create method only wraps the constructor,
 * so a component can wire the factory once and reuse it. Nothing is cached here: every get()
 * constructs a fresh interactor, and whether its dependencies are shared depends on what each
 * provider returns.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersInteractor_Factory implements Factory<FiltersInteractor> {
  /**
   * Each provider field is public and final and is read on every get() call rather than once, so a
   * provider that returns a new object each time gives each interactor its own dependency.
   */
  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<Filters> filtersProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<Sort> sortProvider;

  public final Provider<StringProvider> stringsProvider;

  public FiltersInteractor_Factory(
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Filters> filtersProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringsProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersProvider = filtersProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sortProvider = sortProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public FiltersInteractor get() {
    // Arguments follow the constructor's parameter order and the providers are called left to
    // right, so a provider that throws stops construction before any later provider is touched.
    return new FiltersInteractor(
        buildInfoProvider.get(),
        deviceInfoProvider.get(),
        filtersProvider.get(),
        filtersRepositoryProvider.get(),
        searchRepositoryProvider.get(),
        sortProvider.get(),
        stringsProvider.get());
  }

  public static FiltersInteractor_Factory create(
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Filters> filtersProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringsProvider) {
    return new FiltersInteractor_Factory(
        buildInfoProvider,
        deviceInfoProvider,
        filtersProvider,
        filtersRepositoryProvider,
        searchRepositoryProvider,
        sortProvider,
        stringsProvider);
  }
}
