/*
 * A Dagger factory for SearchParamsRepository. Each get resolves the SearchInfo provider again and
 * wraps the result in a new repository. The static create method is equivalent to calling the
 * constructor.
 */
package ru.cyvatix.repositories.searching;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.search.SearchInfo;

public final class SearchParamsRepository_Factory implements Factory<SearchParamsRepository> {
  public final Provider<SearchInfo> searchInfoProvider;

  public SearchParamsRepository_Factory(Provider<SearchInfo> searchInfoProvider) {
    this.searchInfoProvider = searchInfoProvider;
  }

  @Override
  public SearchParamsRepository get() {
    // Instances are never cached by this factory. Sharing depends only on the SearchInfo provider.
    return new SearchParamsRepository(searchInfoProvider.get());
  }

  public static SearchParamsRepository_Factory create(Provider<SearchInfo> searchInfoProvider) {
    return new SearchParamsRepository_Factory(searchInfoProvider);
  }
}
