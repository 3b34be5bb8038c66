/*
 * Creates a new HotelFeatureNavigatorImpl on every get(), taking one AuthScreenNavigator and one
 * SearchFormScreenNavigator from its providers at that moment. It caches nothing, so a caller that
 * wants one shared navigator must wrap it, as DaggerFeatureNavigatorComponent does with
 * DoubleCheck.provider.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.AuthScreenNavigator;
import com.calbelor.navigator.SearchFormScreenNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelFeatureNavigatorImpl_Factory implements Factory<HotelFeatureNavigatorImpl> {
  public final Provider<AuthScreenNavigator> authScreenNavigatorProvider;

  public final Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  public HotelFeatureNavigatorImpl_Factory(
      Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider) {
    this.authScreenNavigatorProvider = authScreenNavigatorProvider;
    this.searchFormScreenNavigatorProvider = searchFormScreenNavigatorProvider;
  }

  @Override
  public HotelFeatureNavigatorImpl get() {
    // The providers are asked in argument order, auth first. This factory adds no null check of
    // its own, so any check on the values comes from the providers it was given.
    return new HotelFeatureNavigatorImpl(authScreenNavigatorProvider.get(), searchFormScreenNavigatorProvider.get());
  }

  public static HotelFeatureNavigatorImpl_Factory create(
      Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider) {
    return new HotelFeatureNavigatorImpl_Factory(authScreenNavigatorProvider, searchFormScreenNavigatorProvider);
  }
}
