/*
 * Wires the chain picker's presenter from a ChainsPickerDependencies object and a FiltersModule.
 * Two paths coexist: initialize builds a provider graph whose only scoped result is a
 * FiltersInteractor memoized by DoubleCheck, while getFilters and getChainsFilterInteractor
 * construct objects directly on each call. presenter() combines them, creating a fresh
 * ChainsFilterInteractor and ChainsPickerPresenter every time but reusing the single
 * FiltersInteractor. Each value fetched from the dependencies object is null-checked and throws a
 * NullPointerException with the same message on null.
 */
package com.calbelor.ui.screen.filters.chain.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.chain.ChainsFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChainsPickerComponent implements ChainsPickerComponent {
  /**
   * This field is kept for the direct-construction methods, which read dependencies on demand
   * instead of through the provider fields.
   */
  public final ChainsPickerDependencies chainsPickerDependencies;

  /**
   * getFilters uses this module, and the Filters and Sort factories in initialize capture it, so
   * both paths share one module instance.
   */
  public final FiltersComponent.FiltersModule filtersModule;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<FiltersInteractor> filtersInteractorProvider;

  private DaggerChainsPickerComponent(FiltersComponent.FiltersModule filtersModuleParam,
      ChainsPickerDependencies chainsPickerDependenciesParam) {
    this.chainsPickerDependencies = chainsPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    initialize(filtersModuleParam, chainsPickerDependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call invokes the module's provideFilters with a freshly fetched repository, so whether
   * successive Filters are the same object depends on that module method. This Filters is also
   * obtained separately from the one the FiltersInteractor receives through
   * provideFiltersProvider.
   */
  public final Filters getFilters() {
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNull(chainsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final ChainsFilterInteractor getChainsFilterInteractor() {
    // The filters interactor passed here is the shared memoized one, while the filters, the search
    // repository and the strings are obtained anew on each call.
    return new ChainsFilterInteractor(getFilters(), Preconditions.checkNotNull(chainsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), filtersInteractorProvider.get(), Preconditions.checkNotNull(chainsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The adapters and module factories are assigned before the FiltersInteractor factory because
   * create captures each provider reference as it is passed. DoubleCheck then makes the first
   * get() build the interactor and every later get() return it.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent.FiltersModule filtersModuleParam,
      final ChainsPickerDependencies chainsPickerDependenciesParam) {
    this.buildInfoProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo(chainsPickerDependenciesParam);
    this.deviceInfoProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo(chainsPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository(chainsPickerDependenciesParam);
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository(chainsPickerDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider(chainsPickerDependenciesParam);
    // Build info, device info and sort are needed only by this FiltersInteractor, and nothing else
    // in this component reads them.
    this.filtersInteractorProvider = DoubleCheck.provider(FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
  }

  @Override
  public ChainsPickerPresenter presenter() {
    // presenter() has no scoping: each call returns a new presenter with a new
    // ChainsFilterInteractor and with schedulers fetched from the dependencies at that moment.
    return new ChainsPickerPresenter(getChainsFilterInteractor(), Preconditions.checkNotNull(chainsPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public ChainsPickerDependencies chainsPickerDependencies;

    public FiltersComponent.FiltersModule filtersModule;

    private Builder() {
    }

    public Builder chainsPickerDependencies(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = Preconditions.checkNotNull(chainsPickerDependencies);
      return this;
    }

    public ChainsPickerComponent build() {
      // The builder has no setter for the module, so a default one is created here unless the
      // public field was assigned directly.
      if (filtersModule == null) {
        this.filtersModule = new FiltersComponent.FiltersModule();
      }
      // This throws IllegalStateException if the dependencies object was never set. The module
      // step above runs first and cannot fail, because it substitutes a default.
      Preconditions.checkBuilderRequirement(chainsPickerDependencies, ChainsPickerDependencies.class);
      return new DaggerChainsPickerComponent(filtersModule, chainsPickerDependencies);
    }
  }

  /**
   * Each adapter class below queries the dependencies object on every get() and throws a
   * NullPointerException on null, and none of them caches a value.
   */
  private static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo implements Provider<BuildInfo> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      BuildInfo provided = chainsPickerDependencies.buildInfo();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo implements Provider<DeviceInfo> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      DeviceInfo provided = chainsPickerDependencies.deviceInfo();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      FiltersRepository provided = chainsPickerDependencies.filtersRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      SearchRepository provided = chainsPickerDependencies.searchRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * This provider serves the FiltersInteractor graph, whereas getChainsFilterInteractor reads
   * strings straight from the dependencies object.
   */
  private static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider implements Provider<StringProvider> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public StringProvider get() {
      StringProvider provided = chainsPickerDependencies.stringProvider();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
