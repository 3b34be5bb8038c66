/*
 * Creates a SortItemInteractor from a Sort, a StringProvider and a SearchRepository, reading each
 * provider again on every get(). It keeps no instance itself, and DaggerSortItemComponent wraps it
 * in DoubleCheck so one interactor is shared within a component.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortItemInteractor_Factory implements Factory<SortItemInteractor> {

  public final Provider<Sort> sortProvider;

  /**
   * This is the component's stringProvider field under a different name. It is the provider that
   * forwards to the parent's stringProvider().
   */
  public final Provider<StringProvider> stringsProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public SortItemInteractor_Factory(
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringsProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.sortProvider = sortProvider;
    this.stringsProvider = stringsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SortItemInteractor get() {
    // Arguments are fetched in the order sort, strings, repository. An exception from an earlier
    // provider means the later ones are never called.
    return new SortItemInteractor(
        sortProvider.get(), stringsProvider.get(), searchRepositoryProvider.get());
  }

  public static SortItemInteractor_Factory create(
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringsProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    // Does not check the providers for null, so a null one fails only when get() runs.
    return new SortItemInteractor_Factory(sortProvider, stringsProvider, searchRepositoryProvider);
  }
}
