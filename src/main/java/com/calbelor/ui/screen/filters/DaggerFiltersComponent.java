/*
 * Assembles the filters screen's objects with Dagger. The builder takes a FiltersDependencies and
 * an optional FiltersModule, and the constructor stores both before initialize wires the
 * providers. The interactor and router are memoized, so every accessor and every presenter share
 * one instance of each per component. Filters and Sort are rebuilt through the module on each
 * request. The other component methods forward straight to FiltersDependencies, and a null result
 * from any of them becomes a NullPointerException.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFiltersComponent implements FiltersComponent {
  /**
   * Feeds the Filters factory, the Sort factory and the interactor. Each get() asks
   * FiltersDependencies again, so this provider holds no repository of its own.
   */
  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Not memoized: every get() calls the module's provideFilters again with a freshly fetched
   * repository, so nothing here keeps the result.
   */
  public Provider<Filters> provideFiltersProvider;

  /**
   * Behaves like provideFiltersProvider: not memoized, with a new module call on every get().
   */
  public Provider<Sort> provideSortProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the interactor and later calls return that
   * same object. This is why interactor() and each presenter() see one shared instance.
   */
  public Provider<FiltersInteractor> filtersInteractorProvider;

  public Provider<AppRouter> appRouterProvider;

  /**
   * Also wrapped in DoubleCheck, so router() and every presenter share the first router built.
   */
  public Provider<FiltersRouter> filtersRouterProvider;

  /**
   * Kept beside the providers because filters() and sort() call the module's static provide
   * methods directly instead of going through provideFiltersProvider or provideSortProvider.
   */
  public final FiltersComponent.FiltersModule filtersModule;

  public final FiltersDependencies filtersDependencies;

  private DaggerFiltersComponent(
      FiltersComponent.FiltersModule filtersModuleParam,
      FiltersDependencies filtersDependenciesParam) {

    // Both fields are assigned before initialize runs. presenter() and the forwarding methods read
    // filtersDependencies directly rather than through the adapter providers.
    this.filtersDependencies = filtersDependenciesParam;
    this.filtersModule = filtersModuleParam;

    initialize(filtersModuleParam, filtersDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(
      final FiltersComponent.FiltersModule filtersModuleParam,
      final FiltersDependencies filtersDependenciesParam) {

    // Order matters here because each create(...) call captures the provider references it is
    // handed at that moment. filtersRepositoryProvider must be assigned before the Filters and
    // Sort factories are created. Those, plus the build, device, search and string providers, must
    // exist before the interactor factory is created. Reordering would leave a factory holding
    // null, which fails at its first get().
    this.buildInfoProvider = new FiltersDependenciesBuildInfo(filtersDependenciesParam);
    this.deviceInfoProvider = new FiltersDependenciesDeviceInfo(filtersDependenciesParam);
    this.filtersRepositoryProvider =
        new FiltersDependenciesFiltersRepository(filtersDependenciesParam);
    this.provideFiltersProvider =
        FiltersComponent_FiltersModule_ProvideFiltersFactory.create(
            filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new FiltersDependenciesSearchRepository(filtersDependenciesParam);
    this.provideSortProvider =
        FiltersComponent_FiltersModule_ProvideSortFactory.create(
            filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new FiltersDependenciesStringProvider(filtersDependenciesParam);
    // The seven providers go in the order FiltersInteractor_Factory.create expects. DoubleCheck
    // then turns the factory into a single lazily built instance for this component.
    this.filtersInteractorProvider =
        DoubleCheck.provider(
            FiltersInteractor_Factory.create(
                buildInfoProvider,
                deviceInfoProvider,
                provideFiltersProvider,
                filtersRepositoryProvider,
                searchRepositoryProvider,
                provideSortProvider,
                stringProvider));
    this.appRouterProvider = new FiltersDependenciesAppRouter(filtersDependenciesParam);
    // appRouterProvider and stringProvider must already be assigned at this point, because the
    // router factory captures them here.
    this.filtersRouterProvider =
        DoubleCheck.provider(FiltersRouter_Factory.create(appRouterProvider, stringProvider));
  }

  @Override
  public FiltersInteractor interactor() {
    return filtersInteractorProvider.get();
  }

  @Override
  public FiltersPresenter presenter() {
    // Builds a new presenter on every call, but around the shared router and interactor. The
    // analytics interactor and schedulers are fetched from the dependencies at call time, and a
    // null from either throws NullPointerException with the given message.
    return new FiltersPresenter(
        filtersRouterProvider.get(),
        filtersInteractorProvider.get(),
        Preconditions.checkNotNull(
            filtersDependencies.filtersAnalyticsInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            filtersDependencies.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public FiltersRouter router() {
    return filtersRouterProvider.get();
  }

  @Override
  public Filters filters() {
    // Has the same effect as provideFiltersProvider.get(): it fetches the repository, rejects a
    // null one, and lets the module build the Filters. The result is not cached here.
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(
        filtersModule,
        Preconditions.checkNotNull(
            filtersDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public Sort sort() {
    // Mirrors filters(): the repository is fetched and null-checked, then the module builds a Sort
    // that this component does not keep.
    return FiltersComponent_FiltersModule_ProvideSortFactory.provideSort(
        filtersModule,
        Preconditions.checkNotNull(filtersDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ProfilePreferences profilePreferences() {
    // Forwards on every call without caching, so the instance policy of the dependency decides
    // whether callers share an object. A null is rejected with NullPointerException.
    return Preconditions.checkNotNull(filtersDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(
            filtersDependencies.distanceFormatter(),
            "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(filtersDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(filtersDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(filtersDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return Preconditions.checkNotNull(
            filtersDependencies.filtersAnalyticsData(),
            "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public FiltersComponent.FiltersModule filtersModule;

    public FiltersDependencies filtersDependencies;

    private Builder() {
      }

    /**
     * filtersModule is optional and defaults to a new FiltersModule. filtersDependencies is
     * required, so calling build() without first calling filtersDependencies(...) throws
     * IllegalStateException naming that interface.
     */
    public FiltersComponent build() {
      if (filtersModule == null) {
        this.filtersModule = new FiltersComponent.FiltersModule();
      }
      if (filtersDependencies == null) {
        throw new IllegalStateException(FiltersDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerFiltersComponent(filtersModule, filtersDependencies);
    }

    public Builder filtersDependencies(FiltersDependencies filtersDependencies) {
      // Passing null throws NullPointerException here at once. Never calling this setter instead
      // fails later, in build().
      this.filtersDependencies = Preconditions.checkNotNull(filtersDependencies);
      return this;
    }
  }

  /**
   * Adapts one FiltersDependencies getter to a Provider so that factories can depend on it. get()
   * calls the getter on each use and caches nothing, and the adapters below follow the same
   * pattern.
   */
  private static class FiltersDependenciesBuildInfo implements Provider<BuildInfo> {
    public final FiltersDependencies filtersDependencies;

    public FiltersDependenciesBuildInfo(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(
              filtersDependencies.buildInfo(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependenciesDeviceInfo implements Provider<DeviceInfo> {
    public final FiltersDependencies filtersDependencies;

    public FiltersDependenciesDeviceInfo(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(
              filtersDependencies.deviceInfo(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the Filters factory, the Sort factory and the interactor factory. Each get() from
   * any of them triggers one more filtersRepository() call on the dependencies.
   */
  private static class FiltersDependenciesFiltersRepository implements Provider<FiltersRepository> {
    public final FiltersDependencies filtersDependencies;

    public FiltersDependenciesFiltersRepository(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(
              filtersDependencies.filtersRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependenciesSearchRepository implements Provider<SearchRepository> {
    public final FiltersDependencies filtersDependencies;

    public FiltersDependenciesSearchRepository(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
              filtersDependencies.searchRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependenciesStringProvider implements Provider<StringProvider> {
    public final FiltersDependencies filtersDependencies;

    public FiltersDependenciesStringProvider(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
              filtersDependencies.stringProvider(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the router factory uses this provider in initialize.
   */
  private static class FiltersDependenciesAppRouter implements Provider<AppRouter> {
    public final FiltersDependencies filtersDependencies;

    public FiltersDependenciesAppRouter(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(
              filtersDependencies.appRouter(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
