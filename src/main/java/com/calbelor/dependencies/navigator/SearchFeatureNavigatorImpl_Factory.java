/*
 * Creates a SearchFeatureNavigatorImpl from RateUsScreenNavigator, SearchFormScreenNavigator and
 * SearchStarterNavigator providers, which are stored unchanged at construction. Nothing is read
 * until get(), which asks every provider again. Two get() calls therefore give two navigators, and
 * whether those share their parts depends on the providers.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.RateUsScreenNavigator;
import com.calbelor.navigator.SearchFormScreenNavigator;
import com.calbelor.navigator.SearchStarterNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFeatureNavigatorImpl_Factory implements Factory<SearchFeatureNavigatorImpl> {
  private final Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider;

  private final Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  private final Provider<SearchStarterNavigator> searchStarterNavigatorProvider;

  public SearchFeatureNavigatorImpl_Factory(Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchStarterNavigatorProvider) {
    this.rateUsScreenNavigatorProvider = rateUsScreenNavigatorProvider;
    this.searchFormScreenNavigatorProvider = searchFormScreenNavigatorProvider;
    this.searchStarterNavigatorProvider = searchStarterNavigatorProvider;
  }

  @Override
  public SearchFeatureNavigatorImpl get() {
    // A provider that throws stops the build here, before the providers after it in the argument
    // list are read.
    return new SearchFeatureNavigatorImpl(rateUsScreenNavigatorProvider.get(), searchFormScreenNavigatorProvider.get(), searchStarterNavigatorProvider.get());
  }

  /**
   * Has the same effect as the constructor, for callers that obtain factories through a static
   * method.
   */
  public static SearchFeatureNavigatorImpl_Factory create(Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchStarterNavigatorProvider) {
    return new SearchFeatureNavigatorImpl_Factory(rateUsScreenNavigatorProvider, searchFormScreenNavigatorProvider, searchStarterNavigatorProvider);
  }
}
