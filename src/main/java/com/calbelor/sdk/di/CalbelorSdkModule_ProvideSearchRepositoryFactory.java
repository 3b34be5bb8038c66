/*
 * Builds a SearchRepository from the stored module plus a SearchPreferences and a SearchEngine
 * read from providers, failing if the module returns null. In the component both providers are
 * DoubleCheck singletons, and the SearchEngine provider itself depends on the same preferences
 * provider, so repository and engine share one SearchPreferences instance.
 */
package com.calbelor.sdk.di;

import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.engine.SearchEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  public final CalbelorSdkModule module;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<SearchEngine> searchEngineProvider;

  public CalbelorSdkModule_ProvideSearchRepositoryFactory(CalbelorSdkModule module,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchEngine> searchEngineProvider) {
    this.module = module;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchEngineProvider = searchEngineProvider;
  }

  @Override
  public SearchRepository get() {
    // Preferences are fetched before the engine; with cached providers, the engine's own
    // preferences request returns the object already made here.
    return provideSearchRepository(module, searchPreferencesProvider.get(), searchEngineProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchRepositoryFactory create(CalbelorSdkModule module,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchEngine> searchEngineProvider) {
    return new CalbelorSdkModule_ProvideSearchRepositoryFactory(module, searchPreferencesProvider, searchEngineProvider);
  }

  public static SearchRepository provideSearchRepository(CalbelorSdkModule instance,
      SearchPreferences searchPreferences, SearchEngine searchEngine) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideSearchRepository(searchPreferences, searchEngine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
