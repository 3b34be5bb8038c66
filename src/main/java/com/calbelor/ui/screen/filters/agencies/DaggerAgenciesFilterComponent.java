/*
 * Wires the agencies filter screen as a child of FiltersComponent. The builder takes the parent,
 * the private constructor calls initialize, and initialize turns each needed parent method into a
 * Provider, then chains those through the interactor and presenter factories. Because the
 * presenter provider is cached, the interactor is built and the parent queried only on the first
 * presenter() call. A parent method that returns null fails with a NullPointerException carrying
 * the component-method message.
 */
package com.calbelor.ui.screen.filters.agencies;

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

public final class DaggerAgenciesFilterComponent implements AgenciesFilterComponent {
  /**
   * Fields are assigned only by initialize; they stay null until it runs, and the factories keep
   * the references they receive at that moment.
   */
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<AgenciesFilterInteractor> agenciesFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersRouter> routerProvider;

  public Provider<AgenciesFilterPresenter> agenciesFilterPresenterProvider;

  /**
   * Private, so the only way in is Builder.build, which guarantees a non-null parent component.
   */
  private DaggerAgenciesFilterComponent(FiltersComponent component) {
    initialize(component);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppressed warnings come from the raw Provider cast used for the presenter at the end of
   * this method.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void initialize(final FiltersComponent component) {
    // Each anonymous provider keeps its own reference to the parent and calls it on every get()
    // without caching, so the parent decides whether the object is shared.
    this.filtersProvider =
        new Provider<Filters>() {
          private final FiltersComponent filtersComponent = component;

          @Override
          public Filters get() {
            return Preconditions.checkNotNull(
                filtersComponent.filters(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.searchRepositoryProvider =
        new Provider<SearchRepository>() {
          private final FiltersComponent filtersComponent = component;

          @Override
          public SearchRepository get() {
            return Preconditions.checkNotNull(
                filtersComponent.searchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.interactorProvider =
        new Provider<FiltersInteractor>() {
          private final FiltersComponent filtersComponent = component;

          @Override
          public FiltersInteractor get() {
            return Preconditions.checkNotNull(
                filtersComponent.interactor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.stringProvider =
        new Provider<StringProvider>() {
          private final FiltersComponent filtersComponent = component;

          @Override
          public StringProvider get() {
            return Preconditions.checkNotNull(
                filtersComponent.stringProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must come after the four providers it takes, because create stores the field values as they
    // are now; placed above them, it would receive null providers.
    this.agenciesFilterInteractorProvider =
        AgenciesFilterInteractor_Factory.create(
            filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider =
        new Provider<RxSchedulers>() {
          private final FiltersComponent filtersComponent = component;

          @Override
          public RxSchedulers get() {
            return Preconditions.checkNotNull(
                filtersComponent.rxSchedulers(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.routerProvider =
        new Provider<FiltersRouter>() {
          private final FiltersComponent filtersComponent = component;

          @Override
          public FiltersRouter get() {
            return Preconditions.checkNotNull(
                filtersComponent.router(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The presenter expects the contract interface; the concrete interactor provider is passed raw.
    this.agenciesFilterPresenterProvider =
        DoubleCheck.provider(
            AgenciesFilterPresenter_Factory.create(
                (Provider) agenciesFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public AgenciesFilterPresenter presenter() {
    // DoubleCheck memoizes the first presenter, so repeated calls on one component return the same
    // object, while a new component builds a new presenter.
    return agenciesFilterPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {}

    public AgenciesFilterComponent build() {
      // Guards the public field, which can be left unset or assigned null directly; the setter
      // below already rejects null with a NullPointerException.
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAgenciesFilterComponent(filtersComponent);
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }
  }
}
