/*
 * Creates a target picker router from the app router and the same open-source type the interactor
 * factory also takes, reading both providers on each get() call.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerRouter_Factory implements Factory<DistanceTargetPickerRouter> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<DistanceTargetPickerOpenSource> openSourceProvider;

  public DistanceTargetPickerRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<DistanceTargetPickerOpenSource> openSourceProvider) {
    this.appRouterProvider = appRouterProvider;
    this.openSourceProvider = openSourceProvider;
  }

  @Override
  public DistanceTargetPickerRouter get() {
    // No instance is kept, so two calls give two routers unless the providers or this factory are
    // wrapped elsewhere.
    return new DistanceTargetPickerRouter(appRouterProvider.get(), openSourceProvider.get());
  }

  public static DistanceTargetPickerRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<DistanceTargetPickerOpenSource> openSourceProvider) {
    return new DistanceTargetPickerRouter_Factory(appRouterProvider, openSourceProvider);
  }
}
