/*
 * Builds the districts filter presenter from dependencies exposed by a parent FiltersComponent,
 * which the builder requires before anything is made. initialize() wires small adapter providers
 * that forward each get() to the parent, feeds four of them into the interactor factory, then
 * feeds that factory plus the scheduler and router adapters into the presenter factory. The
 * presenter provider is wrapped in DoubleCheck, so presenter() hands back one shared presenter for
 * the life of this component while the interactor and parent lookups stay uncached.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistrictsFilterComponent implements DistrictsFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<DistrictsFilterInteractor> districtsFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersRouter> routerProvider;

  public Provider<DistrictsFilterPresenter> districtsFilterPresenterProvider;

  /**
   * All providers are created once here; because each adapter keeps the parent and asks it on
   * every lookup, later changes in what the parent returns are seen on the next lookup.
   */
  private DaggerDistrictsFilterComponent(FiltersComponent filtersComponent) {

    initialize(filtersComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponent) {
    // Adapters are assigned before the create() calls below because create() stores the provider
    // references it is given; reordering would capture null fields and fail on first use.
    this.filtersProvider = new FiltersComponentFiltersProvider(filtersComponent);
    this.searchRepositoryProvider = new FiltersComponentSearchRepositoryProvider(filtersComponent);
    this.interactorProvider = new FiltersComponentInteractorProvider(filtersComponent);
    this.stringProvider = new FiltersComponentStringProviderProvider(filtersComponent);
    // Not wrapped in DoubleCheck, so each get() would build a new interactor; here it is read only
    // through the memoized presenter.
    this.districtsFilterInteractorProvider = DistrictsFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);

    this.rxSchedulersProvider = new FiltersComponentRxSchedulersProvider(filtersComponent);
    this.routerProvider = new FiltersComponentRouterProvider(filtersComponent);
    // The raw Provider cast is needed because the presenter factory wants a provider of the
    // contract's Interactor type while this field is typed with the concrete interactor, and Java
    // generics do not convert one to the other; DoubleCheck then runs the inner factory at most
    // once and returns that result afterwards.
    this.districtsFilterPresenterProvider = DoubleCheck.provider(DistrictsFilterPresenter_Factory.create((Provider) districtsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public DistrictsFilterPresenter presenter() {
    // The first call builds the presenter, pulling the interactor, schedulers and router; later
    // calls return that same object.
    return districtsFilterPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public DistrictsFilterComponent build() {
      // Throws IllegalStateException when the parent component was never set.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerDistrictsFilterComponent(filtersComponent);
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // Null is rejected here, so build() fails only when this setter was skipped entirely.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }
  }

  /**
   * Each adapter below keeps a parent reference and forwards every get() to the matching parent
   * method, rejecting a null answer with NullPointerException; none caches what it returns.
   */
  private static class FiltersComponentFiltersProvider implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentFiltersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentInteractorProvider implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentInteractorProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNull(filtersComponent.interactor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentRouterProvider implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentRouterProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentRxSchedulersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentSearchRepositoryProvider implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentSearchRepositoryProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentStringProviderProvider implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public FiltersComponentStringProviderProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
