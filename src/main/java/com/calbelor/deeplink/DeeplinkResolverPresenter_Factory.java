/*
 * Supplies new DeeplinkResolverPresenter objects to Dagger from providers for the interactor, the
 * router and Rx schedulers. Each get() reads the three providers in order and builds a new
 * presenter. The component wraps this factory in DoubleCheck, so one presenter is made per
 * component.
 */
package com.calbelor.deeplink;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverPresenter_Factory implements Factory<DeeplinkResolverPresenter> {
  public final Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  public final Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public DeeplinkResolverPresenter_Factory(
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.deeplinkResolverInteractorProvider = deeplinkResolverInteractorProvider;
    this.deeplinkResolverRouterProvider = deeplinkResolverRouterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DeeplinkResolverPresenter get() {
    // In the component, the interactor and router providers are themselves memoized, so this call
    // reuses any existing instances and builds missing ones here.
    return new DeeplinkResolverPresenter(deeplinkResolverInteractorProvider.get(), deeplinkResolverRouterProvider.get(), rxSchedulersProvider.get());
  }

  public static DeeplinkResolverPresenter_Factory create(
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DeeplinkResolverPresenter_Factory(deeplinkResolverInteractorProvider, deeplinkResolverRouterProvider, rxSchedulersProvider);
  }
}
