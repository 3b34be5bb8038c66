/*
 * Creates DeveloperPreferencesImpl from an Application provider, asking the provider again on each
 * get() and returning a new instance each time. A single shared instance exists only if the caller
 * wraps this factory, as the developer component does with DoubleCheck.
 */
package com.calbelor.core.developer.preferences;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperPreferencesImpl_Factory implements Factory<DeveloperPreferencesImpl> {
  public final Provider<Application> appProvider;

  public DeveloperPreferencesImpl_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DeveloperPreferencesImpl get() {
    return new DeveloperPreferencesImpl(appProvider.get());
  }

  public static DeveloperPreferencesImpl_Factory create(Provider<Application> appProvider) {
    return new DeveloperPreferencesImpl_Factory(appProvider);
  }
}
