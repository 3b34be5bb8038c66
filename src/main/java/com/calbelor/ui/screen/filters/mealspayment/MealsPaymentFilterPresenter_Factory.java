/*
 * Creates MealsPaymentFilterPresenter instances from an interactor provider typed to the contract
 * interface and a scheduler provider. Each get() call constructs a new presenter with the values
 * the two providers return at that moment, and create only forwards to the constructor.
 */
package com.calbelor.ui.screen.filters.mealspayment;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealsPaymentFilterPresenter_Factory
    implements Factory<MealsPaymentFilterPresenter> {
  public final Provider<MealsPaymentFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public MealsPaymentFilterPresenter_Factory(
      Provider<MealsPaymentFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public MealsPaymentFilterPresenter get() {
    // The interactor provider decides whether the presenter gets a shared or a fresh interactor;
    // in the component it is cached.
    return new MealsPaymentFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static MealsPaymentFilterPresenter_Factory create(
      Provider<MealsPaymentFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new MealsPaymentFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }
}
