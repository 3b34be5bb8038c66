/*
 * Builds a RestoreFiltersPresenter from services that a parent FiltersComponent exposes. The
 * Builder takes the parent, build() runs the private constructor, and the constructor calls
 * initialize. initialize wraps four parent accessors in small forwarding providers and passes them
 * to RestoreFiltersPresenter_Factory. That factory is wrapped in DoubleCheck, so presenter() gives
 * back one presenter for the life of this component, and a new component gives a new presenter.
 * The parent's accessors run only when that presenter is first created, never during build().
 */
package com.calbelor.ui.screen.filters.restore;

import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRestoreFiltersComponent implements RestoreFiltersComponent {

  /**
   * The first four provider fields forward to the parent on each get() and keep nothing. The later
   * DoubleCheck layer is what stops the parent from being asked again.
   */
  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<RestoreFiltersPresenter> restoreFiltersPresenterProvider;

  private DaggerRestoreFiltersComponent(FiltersComponent filtersComponent) {
    initialize(filtersComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponent) {
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponent);
    this.filtersAnalyticsDataProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_filtersAnalyticsData(filtersComponent);
    this.interactorProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponent);
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponent);
    // DoubleCheck keeps the first presenter the factory returns and uses double-checked locking,
    // so concurrent first calls still end up with a single presenter.
    this.restoreFiltersPresenterProvider =
        DoubleCheck.provider(
            RestoreFiltersPresenter_Factory.create(
                searchRepositoryProvider,
                filtersAnalyticsDataProvider,
                interactorProvider,
                rxSchedulersProvider));
  }

  @Override
  public RestoreFiltersPresenter presenter() {
    return restoreFiltersPresenterProvider.get();
  }

  public static final class Builder {

    public FiltersComponent filtersComponent;

    private Builder() {}

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // A null parent is rejected here at once with NullPointerException, rather than when build()
      // is called.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public RestoreFiltersComponent build() {
      // This covers the case where filtersComponent(...) was never called. The message names the
      // FiltersComponent class.
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRestoreFiltersComponent(filtersComponent);
    }
  }

  /**
   * Calls the parent's searchRepository() on every get(). A null result turns into a
   * NullPointerException with the message below instead of reaching the presenter.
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
   * Same forwarding and null check as above, for the parent's filtersAnalyticsData().
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_filtersAnalyticsData
      implements Provider<FiltersAnalyticsData> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filtersAnalyticsData(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersAnalyticsData get() {
      return Preconditions.checkNotNull(
          filtersComponent.filtersAnalyticsData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for the parent's interactor(). The presenter receives the
   * parent's FiltersInteractor, not one built in this component.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_interactor
      implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNull(
          filtersComponent.interactor(), "Cannot return null from a non-@Nullable component method");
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
