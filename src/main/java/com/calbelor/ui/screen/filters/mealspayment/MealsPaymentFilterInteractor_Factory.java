/*
 * Creates MealsPaymentFilterInteractor instances from three providers for filters, strings and the
 * search repository. Every get() call builds a new interactor and pulls fresh values from each
 * provider in constructor-argument order; any reuse comes from whoever wraps this factory, as
 * DaggerMealsPaymentFilterComponent does with DoubleCheck.
 */
package com.calbelor.ui.screen.filters.mealspayment;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealsPaymentFilterInteractor_Factory
    implements Factory<MealsPaymentFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<StringProvider> stringProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public MealsPaymentFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.stringProvider = stringProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public MealsPaymentFilterInteractor get() {
    // No null check is made here; the providers the component passes in already reject null values
    // from the parent.
    return new MealsPaymentFilterInteractor(
        filtersProvider.get(), stringProvider.get(), searchRepositoryProvider.get());
  }

  public static MealsPaymentFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new MealsPaymentFilterInteractor_Factory(
        filtersProvider, stringProvider, searchRepositoryProvider);
  }
}
