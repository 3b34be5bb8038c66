/*
 * Provides SearchParams by calling SearchScreenModule.searchParams() with a SearchInitialData
 * taken from its provider. The params therefore come from whatever initial data that provider
 * returns at the moment of get(). The static searchParams() runs the same module call for callers
 * that already hold both values.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.sdk.model.SearchInitialData;
import com.calbelor.sdk.model.SearchParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchScreenModule_SearchParamsFactory implements Factory<SearchParams> {
  public final SearchScreenModule module;

  public final Provider<SearchInitialData> searchInitialDataProvider;

  public SearchScreenModule_SearchParamsFactory(SearchScreenModule module, Provider<SearchInitialData> searchInitialDataProvider) {
    this.module = module;
    this.searchInitialDataProvider = searchInitialDataProvider;
  }

  @Override
  public SearchParams get() {
    return searchParams(module, searchInitialDataProvider.get());
  }

  public static SearchScreenModule_SearchParamsFactory create(SearchScreenModule module, Provider<SearchInitialData> searchInitialDataProvider) {
    return new SearchScreenModule_SearchParamsFactory(module, searchInitialDataProvider);
  }

  public static SearchParams searchParams(SearchScreenModule instance, SearchInitialData searchInitialData) {
    // If the module returns null, this throws a NullPointerException with the message instead of
    // passing null on.
    return Preconditions.checkNotNull(instance.searchParams(searchInitialData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
