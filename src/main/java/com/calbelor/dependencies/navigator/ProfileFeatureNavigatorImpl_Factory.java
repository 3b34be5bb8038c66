/*
 * Creates a ProfileFeatureNavigatorImpl from providers of four screen navigators. The providers
 * are kept as given and only read inside get(), so each get() builds a new navigator. Whether its
 * four navigators are fresh or shared depends on the providers passed in.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.AuthScreenNavigator;
import com.calbelor.navigator.DeveloperScreenNavigator;
import com.calbelor.navigator.RateUsScreenNavigator;
import com.calbelor.navigator.SearchStarterNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFeatureNavigatorImpl_Factory implements Factory<ProfileFeatureNavigatorImpl> {
  private final Provider<AuthScreenNavigator> authScreenNavigatorProvider;

  private final Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider;

  private final Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider;

  private final Provider<SearchStarterNavigator> searchRestarterNavigatorProvider;

  public ProfileFeatureNavigatorImpl_Factory(Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider,
      Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchRestarterNavigatorProvider) {
    this.authScreenNavigatorProvider = authScreenNavigatorProvider;
    this.developerScreenNavigatorProvider = developerScreenNavigatorProvider;
    this.rateUsScreenNavigatorProvider = rateUsScreenNavigatorProvider;
    this.searchRestarterNavigatorProvider = searchRestarterNavigatorProvider;
  }

  @Override
  public ProfileFeatureNavigatorImpl get() {
    // The four get() calls run left to right; if one throws, the later providers are never read
    // and no navigator is made.
    return new ProfileFeatureNavigatorImpl(authScreenNavigatorProvider.get(), developerScreenNavigatorProvider.get(), rateUsScreenNavigatorProvider.get(), searchRestarterNavigatorProvider.get());
  }

  /**
   * create only forwards its arguments to the constructor. It is the same static entry point that
   * DaggerCoreSearchComponent calls on its factories before wrapping them in DoubleCheck.
   */
  public static ProfileFeatureNavigatorImpl_Factory create(Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider,
      Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchRestarterNavigatorProvider) {
    return new ProfileFeatureNavigatorImpl_Factory(authScreenNavigatorProvider, developerScreenNavigatorProvider, rateUsScreenNavigatorProvider, searchRestarterNavigatorProvider);
  }
}
