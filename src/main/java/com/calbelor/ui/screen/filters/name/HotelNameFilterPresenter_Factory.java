/*
 * Creates HotelNameFilterPresenter instances from router, interactor and scheduler providers, with
 * the interactor typed as the contract interface. Each get() builds a new presenter and asks each
 * provider for a value in constructor order: router, interactor, schedulers.
 */
package com.calbelor.ui.screen.filters.name;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelNameFilterPresenter_Factory implements Factory<HotelNameFilterPresenter> {
  public final Provider<FiltersRouter> routerProvider;

  public final Provider<HotelNameFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public HotelNameFilterPresenter_Factory(
      Provider<FiltersRouter> routerProvider,
      Provider<HotelNameFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HotelNameFilterPresenter get() {
    // Whether the presenter shares an interactor with others depends on the provider passed in;
    // the hotel-name component passes a DoubleCheck-wrapped one, so its presenter receives the
    // cached interactor.
    return new HotelNameFilterPresenter(
        routerProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static HotelNameFilterPresenter_Factory create(
      Provider<FiltersRouter> routerProvider,
      Provider<HotelNameFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HotelNameFilterPresenter_Factory(routerProvider, interactorProvider, rxSchedulersProvider);
  }
}
