/*
 * Builds a DistanceFilterPresenter from a router, an interactor and the Rx schedulers. get() pulls
 * one value from each provider and constructs a new presenter, caching nothing itself.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFilterPresenter_Factory implements Factory<DistanceFilterPresenter> {
  public final Provider<FiltersRouter> routerProvider;

  /**
   * Typed by the contract interface, so any provider of a DistanceFilterContract.Interactor fits,
   * including the cached DistanceFilterInteractor provider.
   */
  public final Provider<DistanceFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceFilterPresenter_Factory(
      Provider<FiltersRouter> routerProvider,
      Provider<DistanceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistanceFilterPresenter get() {
    return new DistanceFilterPresenter(
        routerProvider.get(),
        interactorProvider.get(),
        rxSchedulersProvider.get());
  }

  public static DistanceFilterPresenter_Factory create(
      Provider<FiltersRouter> routerProvider,
      Provider<DistanceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceFilterPresenter_Factory(
        routerProvider, interactorProvider, rxSchedulersProvider);
  }
}
