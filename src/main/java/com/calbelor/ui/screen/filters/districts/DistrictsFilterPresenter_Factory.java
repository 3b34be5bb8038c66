/*
 * Creates a districts filter presenter from an interactor typed by its contract interface, the Rx
 * schedulers and the shared FiltersRouter, resolving each provider on every get() call.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictsFilterPresenter_Factory implements Factory<DistrictsFilterPresenter> {
  /**
   * Typed with the contract interface instead of the concrete interactor, which is why the
   * districts component passes its concrete-typed provider through a raw cast.
   */
  public final Provider<DistrictsFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<FiltersRouter> routerProvider;

  public DistrictsFilterPresenter_Factory(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DistrictsFilterPresenter get() {
    // Constructor order is interactor, schedulers, router, unlike the target picker presenter,
    // which takes the router second.
    return new DistrictsFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  public static DistrictsFilterPresenter_Factory create(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    return new DistrictsFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }
}
