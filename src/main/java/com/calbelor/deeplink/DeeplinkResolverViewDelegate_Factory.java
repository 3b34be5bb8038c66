/*
 * Supplies new DeeplinkResolverViewDelegate objects to Dagger from a presenter provider; each
 * get() reads the presenter once and wraps it. The component memoizes both this factory and the
 * presenter provider, so the delegate and presenter are each created once per component.
 */
package com.calbelor.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverViewDelegate_Factory implements Factory<DeeplinkResolverViewDelegate> {
  public final Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider;

  public DeeplinkResolverViewDelegate_Factory(
      Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider) {
    this.deeplinkResolverPresenterProvider = deeplinkResolverPresenterProvider;
  }

  @Override
  public DeeplinkResolverViewDelegate get() {
    return new DeeplinkResolverViewDelegate(deeplinkResolverPresenterProvider.get());
  }

  public static DeeplinkResolverViewDelegate_Factory create(
      Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider) {
    return new DeeplinkResolverViewDelegate_Factory(deeplinkResolverPresenterProvider);
  }
}
