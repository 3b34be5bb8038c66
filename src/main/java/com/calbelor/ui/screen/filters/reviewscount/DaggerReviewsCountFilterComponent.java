/*
 * Builds a ReviewsCountFilterPresenter from a parent FiltersComponent. initialize wraps the
 * parent's filters() and searchRepository() in forwarding providers and uses DoubleCheck to keep
 * one ReviewsCountFilterInteractor built from them. presenter() works differently from that path.
 * It makes a new presenter on every call, which shares the one cached interactor, and it asks the
 * parent directly for rxSchedulers each time.
 */
package com.calbelor.ui.screen.filters.reviewscount;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReviewsCountFilterComponent implements ReviewsCountFilterComponent {

  /**
   * The parent is kept as a field because presenter() reads rxSchedulers() from it directly rather
   * than through a provider field.
   */
  public final FiltersComponent filtersComponent;

  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<ReviewsCountFilterInteractor> reviewsCountFilterInteractorProvider;

  private DaggerReviewsCountFilterComponent(FiltersComponent filtersComponent) {
    this.filtersComponent = filtersComponent;
    initialize(filtersComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponent) {
    // Both forwarding providers must be assigned before the interactor factory is created, since
    // create captures the current field values. A null field captured here would fail on the first
    // get().
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponent);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponent);
    // DoubleCheck makes the interactor a single instance for this component, created the first
    // time presenter() runs.
    this.reviewsCountFilterInteractorProvider =
        DoubleCheck.provider(
            ReviewsCountFilterInteractor_Factory.create(
                filtersProvider, searchRepositoryProvider));
  }

  @Override
  public ReviewsCountFilterPresenter presenter() {
    // Because the interactor is fetched first, the parent's filters() and searchRepository() run
    // before rxSchedulers(). If schedulers then comes back null, the NullPointerException is
    // thrown, but the interactor stays cached for later calls.
    ReviewsCountFilterContract.Interactor interactor = reviewsCountFilterInteractorProvider.get();
    RxSchedulers schedulers =
        Preconditions.checkNotNull(
            filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    // There is no caching here, so two presenter() calls return two distinct presenters that share
    // the same interactor.
    return new ReviewsCountFilterPresenter(interactor, schedulers);
  }

  public static final class Builder {

    public FiltersComponent filtersComponent;

    private Builder() {}

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // Rejects a null parent straight away with NullPointerException.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public ReviewsCountFilterComponent build() {
      // Thrown when build() runs before the parent was ever supplied.
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReviewsCountFilterComponent(filtersComponent);
    }
  }

  /**
   * Calls the parent's filters() on every get() and turns a null result into NullPointerException
   * with the message below.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_filters
      implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(
          filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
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
}
