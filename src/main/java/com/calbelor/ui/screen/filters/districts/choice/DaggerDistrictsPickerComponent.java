/*
 * Assembles a DistrictsPickerPresenter from a DistrictsPickerDependencies object and a
 * FiltersComponent.FiltersModule. The Builder supplies both, creating a default module when none
 * is given, and the constructor stores them and then wires the providers in initialize. Each
 * presenter() call builds a new DistrictsFilterInteractor from freshly fetched Filters, search
 * repository and strings. The FiltersInteractor it receives comes from a DoubleCheck-wrapped
 * provider, so one instance serves the whole component. Every dependency read goes through
 * checkNotNull, which throws NullPointerException with a fixed message instead of passing null on.
 */
package com.calbelor.ui.screen.filters.districts.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.districts.DistrictsFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistrictsPickerComponent implements DistrictsPickerComponent {
  /**
   * Source of every external object; the wrapper providers below and the direct calls in
   * getFilters, getDistrictsFilterInteractor and presenter all read from it on each request, so
   * nothing from it is held except through filtersInteractorProvider.
   */
  public final DistrictsPickerDependencies districtsPickerDependencies;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Module passed to the Filters and Sort factories; the Builder creates a default instance when
   * none was set.
   */
  public final FiltersComponent.FiltersModule filtersModule;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck by initialize, so the first get() builds the FiltersInteractor and
   * every later get() returns that same object.
   */
  public Provider<FiltersInteractor> filtersInteractorProvider;

  private DaggerDistrictsPickerComponent(
      FiltersComponent.FiltersModule filtersModuleParam,
      DistrictsPickerDependencies districtsPickerDependenciesParam) {
    this.districtsPickerDependencies = districtsPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    // Fills every Provider field; until this returns filtersInteractorProvider is null, and
    // getDistrictsFilterInteractor would fail on it.
    initialize(filtersModuleParam, districtsPickerDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module directly on each call instead of going through provideFiltersProvider, so each
   * call returns whatever provideFilters yields for the repository fetched just now.
   */
  public final Filters getFilters() {
    FiltersRepository repository = Preconditions.checkNotNull(
        districtsPickerDependencies.filtersRepository(),
        "Cannot return null from a non-@Nullable component method");
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, repository);
  }

  /**
   * Filters, SearchRepository and StringProvider are fetched anew on every call, so two
   * interactors may hold different Filters; only the FiltersInteractor argument is shared between
   * calls.
   */
  public final DistrictsFilterInteractor getDistrictsFilterInteractor() {
    Filters filters = getFilters();
    SearchRepository searchRepository = Preconditions.checkNotNull(
        districtsPickerDependencies.searchRepository(),
        "Cannot return null from a non-@Nullable component method");
    // After the first call this returns the same cached instance, because of the DoubleCheck
    // wrapper.
    FiltersInteractor filtersInteractor = filtersInteractorProvider.get();
    StringProvider strings = Preconditions.checkNotNull(
        districtsPickerDependencies.stringProvider(),
        "Cannot return null from a non-@Nullable component method");
    return new DistrictsFilterInteractor(filters, searchRepository, filtersInteractor, strings)
    ;
  }

  @SuppressWarnings("unchecked")
  public final void initialize(
      final FiltersComponent.FiltersModule filtersModuleParam,
      final DistrictsPickerDependencies districtsPickerDependenciesParam) {
    // Order matters: filtersRepositoryProvider must be assigned before the Filters and Sort
    // factories are created, since they capture it, and all seven providers must exist before
    // FiltersInteractor_Factory.create receives them.
    this.buildInfoProvider = new DependenciesBuildInfoProvider(districtsPickerDependenciesParam);
    this.deviceInfoProvider = new DependenciesDeviceInfoProvider(districtsPickerDependenciesParam);
    this.filtersRepositoryProvider =
        new DependenciesFiltersRepositoryProvider(districtsPickerDependenciesParam);
    this.provideFiltersProvider =
        FiltersComponent_FiltersModule_ProvideFiltersFactory.create(
            filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider =
        new DependenciesSearchRepositoryProvider(districtsPickerDependenciesParam);
    this.provideSortProvider =
        FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new DependenciesStringProvider(districtsPickerDependenciesParam);
    // DoubleCheck.provider caches the first result, so the wrapped factory reads its seven
    // providers only on that first get().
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
  }

  @Override
  public DistrictsPickerPresenter presenter() {
    // Builds a fresh interactor and presenter on every call; the schedulers are also read from the
    // dependencies each time.
    DistrictsFilterInteractor districtsFilterInteractor = getDistrictsFilterInteractor();
    RxSchedulers schedulers = Preconditions.checkNotNull(
        districtsPickerDependencies.rxSchedulers(),
        "Cannot return null from a non-@Nullable component method");
    return new DistrictsPickerPresenter(districtsFilterInteractor, schedulers)
    ;
  }

  public static final class Builder {
    public DistrictsPickerDependencies districtsPickerDependencies;

    public FiltersComponent.FiltersModule filtersModule;

    private Builder() {}

    /**
     * With filtersModule unset a default module is created; with districtsPickerDependencies
     * unset, checkBuilderRequirement throws IllegalStateException naming
     * DistrictsPickerDependencies.
     */
    public DistrictsPickerComponent build() {
      if (filtersModule == null) {
        this.filtersModule = new FiltersComponent.FiltersModule();
      }
      Preconditions.checkBuilderRequirement(districtsPickerDependencies, DistrictsPickerDependencies.class);
      return new DaggerDistrictsPickerComponent(filtersModule, districtsPickerDependencies);
    }

    public Builder districtsPickerDependencies(
        DistrictsPickerDependencies districtsPickerDependencies) {
      // Null is rejected here, at set time, rather than left for build() to report.
      if (districtsPickerDependencies == null) {
        throw new NullPointerException();
      }
      this.districtsPickerDependencies = districtsPickerDependencies;
      return this;
    }
  }

  /**
   * Adapts one dependency method to a Provider and checks its result for null on each get(); the
   * four classes below do the same for DeviceInfo, FiltersRepository, SearchRepository and
   * StringProvider.
   */
  private static class DependenciesBuildInfoProvider implements Provider<BuildInfo> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public DependenciesBuildInfoProvider(DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(
          districtsPickerDependencies.buildInfo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesDeviceInfoProvider implements Provider<DeviceInfo> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public DependenciesDeviceInfoProvider(DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(
          districtsPickerDependencies.deviceInfo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesFiltersRepositoryProvider implements Provider<FiltersRepository> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public DependenciesFiltersRepositoryProvider(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(
          districtsPickerDependencies.filtersRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesSearchRepositoryProvider implements Provider<SearchRepository> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public DependenciesSearchRepositoryProvider(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          districtsPickerDependencies.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesStringProvider implements Provider<StringProvider> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public DependenciesStringProvider(DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          districtsPickerDependencies.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
