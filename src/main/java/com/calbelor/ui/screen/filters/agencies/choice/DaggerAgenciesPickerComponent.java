/*
 * Builds the agencies picker's presenter from an AgenciesPickerDependencies instance and a
 * FiltersModule. The Builder checks that the dependencies are present. The constructor then stores
 * both and runs initialize, which wires the Provider objects for the FiltersInteractor. Each
 * presenter() call creates a fresh AgenciesFilterInteractor and presenter, while the
 * FiltersInteractor is created once per component and then reused. Every value taken from the
 * dependencies is null-checked when it is requested, so a null surfaces as a NullPointerException
 * at that call, not at build time.
 */
package com.calbelor.ui.screen.filters.agencies.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.agencies.AgenciesFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAgenciesPickerComponent implements AgenciesPickerComponent {
  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck by initialize, so the first get() creates a FiltersInteractor and every
   * later get() returns that same instance for the life of this component.
   */
  public Provider<FiltersInteractor> filtersInteractorProvider;

  /**
   * Kept alongside the providers because getFilters, getAgenciesFilterInteractor and presenter
   * query it directly rather than through the Source wrappers.
   */
  public final AgenciesPickerDependencies agenciesPickerDependencies;

  public final FiltersComponent.FiltersModule filtersModule;

  private DaggerAgenciesPickerComponent(
      FiltersComponent.FiltersModule filtersModuleParam, AgenciesPickerDependencies agenciesPickerDependenciesParam) {
    this.agenciesPickerDependencies = agenciesPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    // The providers are wired only here. Calling the public initialize again later would replace
    // them all and drop the FiltersInteractor already cached by DoubleCheck.
    initialize(filtersModuleParam, agenciesPickerDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new interactor on every call, passing the shared FiltersInteractor from
   * filtersInteractorProvider. Its Filters comes from a direct getFilters call rather than from
   * provideFiltersProvider, and the search repository and string provider are read from the
   * dependencies at call time.
   */
  @SuppressWarnings("unchecked")
  public final AgenciesFilterInteractor getAgenciesFilterInteractor() {
    return new AgenciesFilterInteractor(
        getFilters(),
        Preconditions.checkNotNull(
            agenciesPickerDependencies.searchRepository(),
            "Cannot return null from a non-@Nullable component method"),
        filtersInteractorProvider.get(),
        Preconditions.checkNotNull(
            agenciesPickerDependencies.stringProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Not cached: each call asks the dependencies for the filters repository again and hands it,
   * with the module, to provideFilters.
   */
  public final Filters getFilters() {
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(
        filtersModule,
        Preconditions.checkNotNull(
            agenciesPickerDependencies.filtersRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  public final void initialize(
      final FiltersComponent.FiltersModule filtersModuleParam,
      final AgenciesPickerDependencies agenciesPickerDependenciesParam) {
    this.buildInfoProvider = new BuildInfoSource(agenciesPickerDependenciesParam);
    this.deviceInfoProvider = new DeviceInfoSource(agenciesPickerDependenciesParam);
    this.filtersRepositoryProvider = new FiltersRepositorySource(agenciesPickerDependenciesParam);
    // Must come after filtersRepositoryProvider is assigned, because create receives that field's
    // current value; placed earlier, it would be passed null.
    this.provideFiltersProvider =
        FiltersComponent_FiltersModule_ProvideFiltersFactory.create(
            filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new SearchRepositorySource(agenciesPickerDependenciesParam);
    // Depends on filtersRepositoryProvider in the same way as provideFiltersProvider, so it also
    // has to follow that assignment.
    this.provideSortProvider =
        FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new StringProviderSource(agenciesPickerDependenciesParam);
    // Runs last because it takes every provider assigned above as input; reordering it before any
    // of them would pass a null provider to the factory.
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
  public AgenciesPickerPresenter presenter() {
    // Each call returns a new presenter backed by a new AgenciesFilterInteractor; rxSchedulers is
    // fetched from the dependencies at this point and must not be null.
    return new AgenciesPickerPresenter(
        getAgenciesFilterInteractor(),
        Preconditions.checkNotNull(
            agenciesPickerDependencies.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FiltersComponent.FiltersModule filtersModule;

    public AgenciesPickerDependencies agenciesPickerDependencies;

    private Builder() {
    }

    /**
     * A missing filtersModule is replaced by a default instance. Missing dependencies instead fail
     * with IllegalStateException naming the AgenciesPickerDependencies type.
     */
    public AgenciesPickerComponent build() {
      if (filtersModule == null) {
        this.filtersModule = new FiltersComponent.FiltersModule();
      }
      if (agenciesPickerDependencies == null) {
        throw new IllegalStateException(AgenciesPickerDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerAgenciesPickerComponent(filtersModule, agenciesPickerDependencies);
    }

    public Builder agenciesPickerDependencies(AgenciesPickerDependencies agenciesPickerDependencies) {
      // Rejects null immediately with NullPointerException, so build only finds the field null
      // when this setter was never called.
      this.agenciesPickerDependencies = Preconditions.checkNotNull(agenciesPickerDependencies);
      return this;
    }
  }

  /**
   * Adapts the dependencies' buildInfo() to a Provider. Each get() calls through again with no
   * caching, and a null result throws NullPointerException with the message shown.
   */
  private static class BuildInfoSource implements Provider<BuildInfo> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public BuildInfoSource(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as BuildInfoSource, forwarding each get() to deviceInfo().
   */
  private static class DeviceInfoSource implements Provider<DeviceInfo> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public DeviceInfoSource(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by provideFiltersProvider, provideSortProvider and the FiltersInteractor factory; each
   * get() asks the dependencies afresh.
   */
  private static class FiltersRepositorySource implements Provider<FiltersRepository> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public FiltersRepositorySource(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for searchRepository().
   */
  private static class SearchRepositorySource implements Provider<SearchRepository> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public SearchRepositorySource(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for stringProvider().
   */
  private static class StringProviderSource implements Provider<StringProvider> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public StringProviderSource(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
