/*
 * Builds a SearchFormRouter from five injected providers for dependency injection. The constructor
 * and the static create method only store the providers. Each get call then asks every provider
 * for its value, in the order component, app router, strings, external navigator and data
 * interactor, and passes them to the SearchFormRouter constructor. Nothing is cached here, so each
 * get builds a new router unless the caller wraps this factory in a scoping provider.
 */
package com.calbelor.ui.screen.searchform.nested;

import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormRouter_Factory implements Factory<SearchFormRouter> {
  public final Provider<SearchFormFeatureComponent> componentProvider;

  public final Provider<AppRouter> routerProvider;

  public final Provider<StringProvider> stringsProvider;

  public final Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider;

  public final Provider<SearchFormDataInteractor> dataInteractorProvider;

  public SearchFormRouter_Factory(Provider<SearchFormFeatureComponent> componentProvider,
      Provider<AppRouter> routerProvider, Provider<StringProvider> stringsProvider,
      Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider) {
    this.componentProvider = componentProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public SearchFormRouter get() {
    // The providers are read only when get runs, so they can be wired before their values can be
    // built.
    return new SearchFormRouter(
        componentProvider.get(),
        routerProvider.get(),
        stringsProvider.get(),
        externalNavigatorProvider.get(),
        dataInteractorProvider.get());
  }

  /**
   * Does the same as the constructor and adds no null checks on the providers.
   */
  public static SearchFormRouter_Factory create(
      Provider<SearchFormFeatureComponent> componentProvider, Provider<AppRouter> routerProvider,
      Provider<StringProvider> stringsProvider,
      Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider) {
    return new SearchFormRouter_Factory(
        componentProvider,
        routerProvider,
        stringsProvider,
        externalNavigatorProvider,
        dataInteractorProvider);
  }
}
