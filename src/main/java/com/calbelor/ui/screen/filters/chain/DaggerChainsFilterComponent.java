/*
 * Builds the chain-filter screen's presenter on top of a parent FiltersComponent. initialize
 * adapts six of the parent's accessors into Provider objects and feeds four of them into the
 * interactor factory. It then passes the interactor factory, the schedulers and the router into
 * the presenter factory. That factory is wrapped in DoubleCheck, so presenter() returns one
 * presenter per component instance, and the interactor it holds is created only when that
 * presenter is first built. Instances come only from the builder, which requires the parent
 * component.
 */
package com.calbelor.ui.screen.filters.chain;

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

public final class DaggerChainsFilterComponent implements ChainsFilterComponent {
  /**
   * Each provider field is set once in initialize, which the constructor calls, and none is
   * reassigned afterwards.
   */
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<ChainsFilterInteractor> chainsFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersRouter> routerProvider;

  public Provider<ChainsFilterPresenter> chainsFilterPresenterProvider;

  private DaggerChainsFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments run in dependency order. Every provider handed to a create call must already
   * be assigned, because the factory captures the reference it receives at that moment, and a
   * field that was still null would surface later as a NullPointerException from get().
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // This provider is left unscoped, so each get() on it constructs a new ChainsFilterInteractor,
    // though only the scoped presenter provider below calls it.
    this.chainsFilterInteractorProvider = ChainsFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    // Java generics are invariant, so the raw cast is what lets a Provider<ChainsFilterInteractor>
    // be passed where a Provider<ChainsFilterContract.Interactor> is expected. DoubleCheck then
    // memoizes the first presenter, and every later get() returns that same object.
    this.chainsFilterPresenterProvider = DoubleCheck.provider(ChainsFilterPresenter_Factory.create((Provider) chainsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public ChainsFilterPresenter presenter() {
    return chainsFilterPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // A null parent is rejected here with a NullPointerException rather than at build time.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public ChainsFilterComponent build() {
      // This throws IllegalStateException if filtersComponent was never set, so a component cannot
      // exist without its parent.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerChainsFilterComponent(filtersComponent);
    }
  }

  /**
   * Each adapter class below calls the parent's accessor on every get() without caching. A null
   * return becomes a NullPointerException, so the failure appears where the dependency is
   * requested rather than inside a consumer.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = filtersComponent.rxSchedulers();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      Filters provided = filtersComponent.filters();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      FiltersRouter provided = filtersComponent.router();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_interactor implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      FiltersInteractor provided = filtersComponent.interactor();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      StringProvider provided = filtersComponent.stringProvider();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The search repository is fetched from the parent again on each call, so whether callers share
   * one repository depends on the parent's accessor.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      SearchRepository provided = filtersComponent.searchRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
