/*
 * Wires the meals-payment filter screen's presenter and interactor from dependencies exposed by a
 * parent FiltersComponent. The builder takes the parent component, the private constructor runs
 * initialize, and initialize wraps each parent accessor in a Provider before chaining them through
 * the interactor and presenter factories. Both the interactor and presenter providers are wrapped
 * in DoubleCheck, so one component instance hands out a single presenter holding a single
 * interactor. Nothing is fetched from the parent until presenter() is first called.
 */
package com.calbelor.ui.screen.filters.mealspayment;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMealsPaymentFilterComponent implements MealsPaymentFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<MealsPaymentFilterInteractor> mealsPaymentFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<MealsPaymentFilterPresenter> mealsPaymentFilterPresenterProvider;

  private DaggerMealsPaymentFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory's create stores the provider fields as they are at that
   * moment, so a field read before it is assigned would be stored as null and fail with a
   * NullPointerException on the first get().
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider = new ComponentFiltersProvider(filtersComponentParam);
    this.stringProvider = new ComponentStringProviderProvider(filtersComponentParam);
    this.searchRepositoryProvider = new ComponentSearchRepositoryProvider(filtersComponentParam);
    // DoubleCheck caches the first result, so the interactor is built once per component and then
    // shared; that first build reads filters, string provider and search repository from the
    // parent in that order.
    this.mealsPaymentFilterInteractorProvider =
        DoubleCheck.provider(
            MealsPaymentFilterInteractor_Factory.create(
                filtersProvider, stringProvider, searchRepositoryProvider));
    this.rxSchedulersProvider = new ComponentRxSchedulersProvider(filtersComponentParam);
    // Raw cast: the presenter factory takes the interactor as its contract interface.
    this.mealsPaymentFilterPresenterProvider =
        DoubleCheck.provider(
            MealsPaymentFilterPresenter_Factory.create(
                (Provider) mealsPaymentFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public MealsPaymentFilterPresenter presenter() {
    // Repeated calls return the same presenter; the first call also triggers creation of the
    // interactor and the lookup of all four parent dependencies.
    return mealsPaymentFilterPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {}

    public MealsPaymentFilterComponent build() {
      // Fails when filtersComponent(...) was never called; the setter already rejects null with a
      // NullPointerException, so together the two checks keep the component from being built
      // without a parent.
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMealsPaymentFilterComponent(filtersComponent);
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
      // Asks the parent on every call, with no caching here, and throws a NullPointerException
      // with this message if the parent returns null; the other three wrappers below follow the
      // same pattern.
      return Preconditions.checkNotNull(
          filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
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

  private static class ComponentStringProviderProvider implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public ComponentStringProviderProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          filtersComponent.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
