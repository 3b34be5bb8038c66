/*
 * Creates a SortItemPresenter from a router, an interactor seen through
 * SortItemContract.Interactor, and RxSchedulers, reading all three providers on every get(). It
 * caches nothing itself, and DaggerSortItemComponent wraps it in DoubleCheck to keep one
 * presenter.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortItemPresenter_Factory implements Factory<SortItemPresenter> {

  public final Provider<FiltersRouter> routerProvider;

  /**
   * Typed against the contract interface, so any provider whose objects implement
   * SortItemContract.Interactor fits. The component passes its SortItemInteractor provider through
   * a raw cast.
   */
  public final Provider<SortItemContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public SortItemPresenter_Factory(
      Provider<FiltersRouter> routerProvider,
      Provider<SortItemContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SortItemPresenter get() {
    // The values are taken in the order router, interactor, schedulers. Generic types are erased
    // at runtime, so a provider object of the wrong type would be caught by the cast made here, as
    // the value is passed to the constructor.
    return new SortItemPresenter(
        routerProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static SortItemPresenter_Factory create(
      Provider<FiltersRouter> routerProvider,
      Provider<SortItemContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // Stores the three providers as given, with no null check, so a null provider fails only when
    // get() is called.
    return new SortItemPresenter_Factory(routerProvider, interactorProvider, rxSchedulersProvider);
  }
}
