/*
 * Builds a new LocationPickerPresenter on each get(). It pulls the interactor, the schedulers and
 * the app router from their providers, in that order, and passes them to the constructor. Calls
 * share an object only when a provider itself hands back the same instance.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationPickerPresenter_Factory implements Factory<LocationPickerPresenter> {
  public final Provider<LocationPickerInteractor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<AppRouter> appRouterProvider;

  public LocationPickerPresenter_Factory(Provider<LocationPickerInteractor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<AppRouter> appRouterProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public LocationPickerPresenter get() {
    // The providers are resolved here and nowhere else; create and the constructor only store
    // them, so building this factory triggers no lookups.
    return new LocationPickerPresenter(interactorProvider.get(), rxSchedulersProvider.get(), appRouterProvider.get());
  }

  public static LocationPickerPresenter_Factory create(Provider<LocationPickerInteractor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<AppRouter> appRouterProvider) {
    return new LocationPickerPresenter_Factory(interactorProvider, rxSchedulersProvider, appRouterProvider);
  }
}
