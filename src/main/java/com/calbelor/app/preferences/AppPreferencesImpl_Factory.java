/*
 * Creates a new AppPreferencesImpl from the Application provider on every get(). Sharing one
 * instance is left to whatever wraps this factory.
 */
package com.calbelor.app.preferences;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesImpl_Factory implements Factory<AppPreferencesImpl> {
  public final Provider<Application> appProvider;

  public AppPreferencesImpl_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppPreferencesImpl get() {
    // The Application is read at each call, not when the factory is created.
    return new AppPreferencesImpl(appProvider.get());
  }

  public static AppPreferencesImpl_Factory create(Provider<Application> appProvider) {
    return new AppPreferencesImpl_Factory(appProvider);
  }
}
