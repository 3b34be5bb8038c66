/*
 * Creates a target picker presenter from an interactor, a router and the Rx schedulers, resolving
 * all three providers anew on each get() call.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerPresenter_Factory implements Factory<DistanceTargetPickerPresenter> {
  public final Provider<DistanceTargetPickerInteractor> interactorProvider;

  public final Provider<DistanceTargetPickerRouter> routerProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceTargetPickerPresenter_Factory(
      Provider<DistanceTargetPickerInteractor> interactorProvider,
      Provider<DistanceTargetPickerRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistanceTargetPickerPresenter get() {
    // A fresh presenter, and through the interactor provider possibly a fresh interactor, is made
    // on every call; single-instance behaviour has to come from wrapping this factory, as the
    // districts component does with DoubleCheck.
    return new DistanceTargetPickerPresenter(interactorProvider.get(), routerProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceTargetPickerPresenter_Factory create(
      Provider<DistanceTargetPickerInteractor> interactorProvider,
      Provider<DistanceTargetPickerRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceTargetPickerPresenter_Factory(interactorProvider, routerProvider, rxSchedulersProvider);
  }
}
