/*
 * Creates a SearchFormFeatureNavigatorImpl from a LocationPickerScreenNavigator provider. The
 * provider is stored as given and read on every get(), so each call makes a new navigator.
 * Memoizing, if wanted, is left to whatever wraps this factory, as DoubleCheck does in the
 * components above.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.LocationPickerScreenNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormFeatureNavigatorImpl_Factory implements Factory<SearchFormFeatureNavigatorImpl> {
  private final Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider;

  public SearchFormFeatureNavigatorImpl_Factory(Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider) {
    this.locationPickerScreenNavigatorProvider = locationPickerScreenNavigatorProvider;
  }

  @Override
  public SearchFormFeatureNavigatorImpl get() {
    return new SearchFormFeatureNavigatorImpl(locationPickerScreenNavigatorProvider.get());
  }

  public static SearchFormFeatureNavigatorImpl_Factory create(Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider) {
    return new SearchFormFeatureNavigatorImpl_Factory(locationPickerScreenNavigatorProvider);
  }
}
