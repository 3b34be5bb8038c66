/*
 * Builds the star rating filter screen's presenter from three services supplied by a parent
 * FiltersComponent: filters, a search repository and Rx schedulers. The builder checks that a
 * parent was given, the constructor wires a chain of providers, and presenter() pulls the
 * presenter through that chain. Nothing is fetched from the parent until presenter() is first
 * called, and the interactor and presenter are each built once per component instance.
 */
package com.calbelor.ui.screen.filters.stars;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarRatingFilterComponent implements StarRatingFilterComponent {
    public javax.inject.Provider<Filters> filtersProvider;

    public javax.inject.Provider<SearchRepository> searchRepositoryProvider;

    public javax.inject.Provider<StarRatingFilterInteractor>
        starRatingFilterInteractorProvider;

    public javax.inject.Provider<RxSchedulers> rxSchedulersProvider;

    public javax.inject.Provider<StarRatingFilterPresenter>
        starRatingFilterPresenterProvider;

    private DaggerStarRatingFilterComponent(FiltersComponent component) {

      initialize(component);
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * The warnings are suppressed for the raw Provider cast below: Java generics are invariant, so
     * the interactor provider's declared type does not match the contract-typed factory parameter
     * without it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(final FiltersComponent component) {
      // Order matters because each create call captures the provider fields as they are at that
      // moment; assigning a dependency after its consumer would hand the factory a null provider,
      // which fails on the first presenter() call.
      this.filtersProvider = new FiltersComponentFilters(component);;
      this.searchRepositoryProvider =
          new FiltersComponentSearchRepository(component);;
      // DoubleCheck keeps the first interactor built, so the parent is asked for filters and the
      // repository only once.
      this.starRatingFilterInteractorProvider =
          DoubleCheck.provider(
              StarRatingFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));;
      this.rxSchedulersProvider =
          new FiltersComponentRxSchedulers(component);;
      // The interactor is exposed to the presenter through its contract interface
      this.starRatingFilterPresenterProvider =
          DoubleCheck.provider(
              StarRatingFilterPresenter_Factory.create(
                  (Provider) starRatingFilterInteractorProvider,
                  rxSchedulersProvider));;
    }

    @Override
    public StarRatingFilterPresenter presenter() {
      // The first call builds the interactor and then the presenter; later calls on this component
      // return that same presenter.
      return starRatingFilterPresenterProvider.get();
    }


    public static final class Builder {
      public FiltersComponent filtersComponent;

      private Builder() {


      }

      /**
       * Passing null throws NullPointerException here, before build() is reached.
       */
      public Builder filtersComponent(FiltersComponent filtersComponent) {
        this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
        return this;
      }

      public StarRatingFilterComponent build() {
        // For example, build() without filtersComponent(...) throws IllegalStateException with
        // "com.calbelor.ui.screen.filters.FiltersComponent must be set".
        if (filtersComponent == null) {
          throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerStarRatingFilterComponent(filtersComponent);
      }
    }

    /**
     * Delegates each get() to the parent with no caching of its own; a null result throws
     * NullPointerException with the message below. The two classes that follow work the same way.
     */
    private static class FiltersComponentFilters implements javax.inject.Provider<Filters> {
      public final FiltersComponent filtersComponent;

      public FiltersComponentFilters(FiltersComponent filtersComponent) {
        this.filtersComponent = filtersComponent;
      }

      @Override
      public Filters get() {
        return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class FiltersComponentRxSchedulers implements javax.inject.Provider<RxSchedulers> {
      public final FiltersComponent filtersComponent;

      public FiltersComponentRxSchedulers(FiltersComponent filtersComponent) {
        this.filtersComponent = filtersComponent;
      }

      @Override
      public RxSchedulers get() {
        return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class FiltersComponentSearchRepository implements javax.inject.Provider<SearchRepository> {
      public final FiltersComponent filtersComponent;

      public FiltersComponentSearchRepository(FiltersComponent filtersComponent) {
        this.filtersComponent = filtersComponent;
      }

      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    }
}
