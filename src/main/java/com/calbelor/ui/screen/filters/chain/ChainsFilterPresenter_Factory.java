/*
 * Supplies ChainsFilterPresenter instances from three providers: the chain-filter interactor, the
 * Rx schedulers and the filters router. Every get() resolves all three and constructs a new
 * presenter. Any scoping is added by the caller wrapping this factory, as the chain-filter
 * component does with DoubleCheck.
 */
package com.calbelor.ui.screen.filters.chain;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainsFilterPresenter_Factory implements Factory<ChainsFilterPresenter> {
  /**
   * This provider is typed as the contract's Interactor interface rather than a concrete class, so
   * whoever wires this factory must supply a provider of that interface type.
   */
  public final Provider<ChainsFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<FiltersRouter> routerProvider;

  public ChainsFilterPresenter_Factory(Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ChainsFilterPresenter get() {
    return new ChainsFilterPresenter(
        interactorProvider.get(),
        rxSchedulersProvider.get(),
        routerProvider.get());
  }

  public static ChainsFilterPresenter_Factory create(
      Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    return new ChainsFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }
}
