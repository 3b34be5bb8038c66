/*
 * Builds the user language filter screen's presenter from three services supplied by a parent
 * FiltersComponent: filters, a StringProvider and Rx schedulers. The builder checks that a parent
 * was given, the constructor wires a chain of providers, and presenter() pulls the presenter
 * through that chain. Nothing is fetched from the parent until presenter() is first called, and
 * the interactor and presenter are each built once per component instance.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserLanguageFilterComponent implements UserLanguageFilterComponent {
    public javax.inject.Provider<Filters> filtersProvider;

    public javax.inject.Provider<StringProvider> stringProvider;

    public javax.inject.Provider<UserLanguageFilterInteractor>
        userLanguageFilterInteractorProvider;

    public javax.inject.Provider<RxSchedulers> rxSchedulersProvider;

    public javax.inject.Provider<UserLanguageFilterPresenter>
        userLanguageFilterPresenterProvider;

    private DaggerUserLanguageFilterComponent(FiltersComponent component) {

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
      this.filtersProvider =
          new FiltersComponentFilters(component);;
      this.stringProvider =
          new FiltersComponentStringProvider(component);;
      // DoubleCheck keeps the first interactor built, so the parent is asked for filters and
      // strings only once.
      this.userLanguageFilterInteractorProvider =
          DoubleCheck.provider(
              UserLanguageFilterInteractor_Factory.create(filtersProvider, stringProvider));;
      this.rxSchedulersProvider =
          new FiltersComponentRxSchedulers(component);;
      // The interactor is exposed to the presenter through its contract interface
      this.userLanguageFilterPresenterProvider =
          DoubleCheck.provider(
              UserLanguageFilterPresenter_Factory.create(
                  (Provider) userLanguageFilterInteractorProvider,
                  rxSchedulersProvider));;
    }

    @Override
    public UserLanguageFilterPresenter presenter() {
      // The first call builds the interactor and then the presenter; later calls on this component
      // return that same presenter.
      return userLanguageFilterPresenterProvider.get();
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

      public UserLanguageFilterComponent build() {
        // For example, build() without filtersComponent(...) throws IllegalStateException with
        // "com.calbelor.ui.screen.filters.FiltersComponent must be set".
        if (filtersComponent == null) {
          throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerUserLanguageFilterComponent(filtersComponent);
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

    private static class FiltersComponentStringProvider implements javax.inject.Provider<StringProvider> {
      public final FiltersComponent filtersComponent;

      public FiltersComponentStringProvider(FiltersComponent filtersComponent) {
        this.filtersComponent = filtersComponent;
      }

      @Override
      public StringProvider get() {
        return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
      }
    }
}
