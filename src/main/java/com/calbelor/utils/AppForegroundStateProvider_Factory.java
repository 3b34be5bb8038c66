package com.calbelor.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new AppForegroundStateProvider on every get(); the component keeps one through
 * DoubleCheck, since each instance registers its own lifecycle callbacks.
 */
public final class AppForegroundStateProvider_Factory implements Factory<AppForegroundStateProvider> {
  public final Provider<Application> applicationProvider;

  public AppForegroundStateProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppForegroundStateProvider get() {
    return new AppForegroundStateProvider(applicationProvider.get());
  }

  public static AppForegroundStateProvider_Factory create(Provider<Application> applicationProvider) {
    return new AppForegroundStateProvider_Factory(applicationProvider);
  }
}
