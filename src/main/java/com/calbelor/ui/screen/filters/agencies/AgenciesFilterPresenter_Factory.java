/*
 * Creates AgenciesFilterPresenter objects from an interactor typed as the contract interface, the
 * Rx schedulers and the FiltersRouter. Each get() resolves the three providers and builds a new
 * presenter. DaggerAgenciesFilterComponent wraps this factory in DoubleCheck, so its own
 * presenter() hands back a single instance.
 */
package com.calbelor.ui.screen.filters.agencies;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgenciesFilterPresenter_Factory
    implements Factory<AgenciesFilterPresenter> {
  /**
   * Declared against AgenciesFilterContract.Interactor, so any provider yielding that interface
   * fits; the interactor is created once per presenter, when get() runs.
   */
  public final Provider<AgenciesFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<FiltersRouter> routerProvider;

  public AgenciesFilterPresenter_Factory(
      Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AgenciesFilterPresenter get() {
    return new AgenciesFilterPresenter(
        interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  public static AgenciesFilterPresenter_Factory create(
      Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    return new AgenciesFilterPresenter_Factory(
        interactorProvider, rxSchedulersProvider, routerProvider);
  }
}
