/*
 * Creates a FiltersRouter from an AppRouter and a StringProvider, fetching both from their
 * providers on every get(), so each call returns a new router; create only forwards to the
 * constructor.
 */
package com.calbelor.ui.screen.filters;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersRouter_Factory implements Factory<FiltersRouter> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<StringProvider> stringProvider;

  public FiltersRouter_Factory(
      Provider<AppRouter> appRouterProvider, Provider<StringProvider> stringProvider) {
    this.appRouterProvider = appRouterProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public FiltersRouter get() {
    // A new router is built per call, so sharing one instance needs a caching wrapper such as
    // DoubleCheck around this factory.
    return new FiltersRouter(appRouterProvider.get(), stringProvider.get());
  }

  public static FiltersRouter_Factory create(
      Provider<AppRouter> appRouterProvider, Provider<StringProvider> stringProvider) {
    return new FiltersRouter_Factory(appRouterProvider, stringProvider);
  }
}
