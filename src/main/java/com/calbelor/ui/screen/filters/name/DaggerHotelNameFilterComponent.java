/*
 * Wires the hotel-name filter screen's presenter and interactor from a parent FiltersComponent, in
 * the same shape as the meals-payment component but with a router dependency in place of a string
 * provider. The builder supplies the parent, the constructor runs initialize, and initialize wraps
 * each parent accessor in a Provider before chaining them into the interactor and presenter
 * factories. DoubleCheck keeps one interactor and one presenter per component instance. The
 * router, filters, search repository and schedulers are requested from the parent only when
 * presenter() first runs.
 */
package com.calbelor.ui.screen.filters.name;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHotelNameFilterComponent implements HotelNameFilterComponent {
  public Provider<FiltersRouter> routerProvider;

  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<HotelNameFilterInteractor> hotelNameFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<HotelNameFilterPresenter> hotelNameFilterPresenterProvider;

  private DaggerHotelNameFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory stores the provider fields it receives at create time, so the router, filters and
   * search repository wrappers must exist before the interactor and presenter providers are built;
   * reordering would hand a null provider to a factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.routerProvider = new ComponentRouterProvider(filtersComponentParam);
    this.filtersProvider = new ComponentFiltersProvider(filtersComponentParam);
    this.searchRepositoryProvider = new ComponentSearchRepositoryProvider(filtersComponentParam);
    // The interactor takes only filters and the search repository; DoubleCheck builds it once on
    // first request and returns that same instance afterwards.
    this.hotelNameFilterInteractorProvider =
        DoubleCheck.provider(
            HotelNameFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));
    this.rxSchedulersProvider = new ComponentRxSchedulersProvider(filtersComponentParam);
    // Raw cast: the presenter factory takes the interactor as its contract interface.
    this.hotelNameFilterPresenterProvider =
        DoubleCheck.provider(
            HotelNameFilterPresenter_Factory.create(
                routerProvider, (Provider) hotelNameFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public HotelNameFilterPresenter presenter() {
    // The first call builds the presenter, fetching the router first, then the cached interactor,
    // then the schedulers; later calls return the same presenter.
    return hotelNameFilterPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {}

    public HotelNameFilterComponent build() {
      // Thrown when filtersComponent(...) was never called; passing null to that setter fails
      // earlier with a NullPointerException.
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHotelNameFilterComponent(filtersComponent);
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }
  }

  private static class ComponentFiltersProvider implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public ComponentFiltersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(
          filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentRouterProvider implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public ComponentRouterProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // Queries the parent on each get() and rejects a null router with a NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(
          filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public ComponentRxSchedulersProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          filtersComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentSearchRepositoryProvider implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public ComponentSearchRepositoryProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          filtersComponent.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
