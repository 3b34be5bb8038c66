/*
 * Creates StarRatingFilterPresenter objects from an interactor provider, typed by the contract
 * interface, and an Rx schedulers provider. Each get() resolves both providers and builds a new
 * presenter; the component wraps this factory in DoubleCheck so that it runs once per component.
 */
package com.calbelor.ui.screen.filters.stars;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarRatingFilterPresenter_Factory implements Factory<StarRatingFilterPresenter> {
  public final Provider<StarRatingFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public StarRatingFilterPresenter_Factory(Provider<StarRatingFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {

    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public StarRatingFilterPresenter get() {
    // When interactorProvider is the component's cached provider, this call also triggers the
    // interactor's one-time creation.
    return new StarRatingFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static StarRatingFilterPresenter_Factory create(
      Provider<StarRatingFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {

    return new StarRatingFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }
}
