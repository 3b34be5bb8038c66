/*
 * Wraps SearchScreenModule.searchInitialData(SearchRepository) as a provider of SearchInitialData.
 * get() takes a repository from its provider on each call and hands it to the module. The static
 * searchInitialData() makes the same call with both values given directly.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchScreenModule_SearchInitialDataFactory implements Factory<SearchInitialData> {
  public final SearchScreenModule module;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public SearchScreenModule_SearchInitialDataFactory(SearchScreenModule module, Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchInitialData get() {
    return searchInitialData(module, searchRepositoryProvider.get());
  }

  public static SearchScreenModule_SearchInitialDataFactory create(SearchScreenModule module, Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchScreenModule_SearchInitialDataFactory(module, searchRepositoryProvider);
  }

  public static SearchInitialData searchInitialData(SearchScreenModule instance, SearchRepository searchRepository) {
    // A null result from the module throws a NullPointerException with this message, so callers
    // never receive a null SearchInitialData.
    return Preconditions.checkNotNull(instance.searchInitialData(searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
