/*
 * Puts together a SortItemPresenter and its SortItemInteractor from a parent FiltersComponent.
 * initialize wraps five parent accessors in forwarding providers: router, sort, stringProvider,
 * searchRepository and rxSchedulers. From these it keeps one interactor built from sort, strings
 * and repository, and one presenter built from router, that interactor and schedulers. Both
 * objects are created once per component, on the first presenter() call, so build() never touches
 * the parent's accessors.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSortItemComponent implements SortItemComponent {

  /**
   * These provider fields are filled by initialize from the constructor. The forwarding ones ask
   * the parent again on every get(), while the interactor and presenter providers cache.
   */
  public Provider<FiltersRouter> routerProvider;

  public Provider<Sort> sortProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<SortItemInteractor> sortItemInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SortItemPresenter> sortItemPresenterProvider;

  private DaggerSortItemComponent(FiltersComponent filtersComponent) {
    initialize(filtersComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * rawtypes covers the cast of the interactor provider below. That cast skips the generic check
   * and relies on SortItemInteractor being a SortItemContract.Interactor. A mismatch would only
   * show up as a ClassCastException when the presenter is first built.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final FiltersComponent filtersComponent) {
    // The five forwarding providers are assigned before either factory is created, since each
    // create call captures the field values at that moment.
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponent);
    this.sortProvider = new com_calbelor_ui_screen_filters_FiltersComponent_sort(filtersComponent);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponent);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponent);
    // The interactor is wrapped in DoubleCheck, so every request from the presenter factory gets
    // the same interactor. Because the presenter is cached as well, the interactor is in practice
    // requested only once per component.
    this.sortItemInteractorProvider =
        DoubleCheck.provider(
            SortItemInteractor_Factory.create(
                sortProvider, stringProvider, searchRepositoryProvider));
    // Only the presenter needs schedulers, so this provider merely has to be in place before the
    // presenter factory below.
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponent);
    // The interactor provider is exposed to the presenter through its contract interface.
    this.sortItemPresenterProvider =
        DoubleCheck.provider(
            SortItemPresenter_Factory.create(
                routerProvider, (Provider) sortItemInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public SortItemPresenter presenter() {
    // The first call runs the presenter factory, which takes the router, then the interactor
    // (building it from sort, strings and repository), then schedulers. Later calls return the
    // cached presenter.
    return sortItemPresenterProvider.get();
  }

  public static final class Builder {

    public FiltersComponent filtersComponent;

    private Builder() {}

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // Rejects a null parent at once with NullPointerException.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public SortItemComponent build() {
      // Thrown when build() is called before filtersComponent(...) was called.
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSortItemComponent(filtersComponent);
    }
  }

  /**
   * Calls the parent's router() on every get() and turns a null result into NullPointerException
   * with the message below.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_router
      implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      return Preconditions.checkNotNull(
          filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for the parent's sort(), which feeds only the interactor.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_sort
      implements Provider<Sort> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_sort(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Sort get() {
      return Preconditions.checkNotNull(
          filtersComponent.sort(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for the parent's stringProvider().
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider
      implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          filtersComponent.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for the parent's searchRepository().
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository
      implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          filtersComponent.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for the parent's rxSchedulers().
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers
      implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
