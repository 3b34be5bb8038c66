/*
 * Creates UserLanguageFilterPresenter objects from an interactor provider, typed by the contract
 * interface, and an Rx schedulers provider. Each get() resolves both providers and builds a new
 * presenter; the component wraps this factory in DoubleCheck so that it runs once per component.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLanguageFilterPresenter_Factory
    implements Factory<UserLanguageFilterPresenter> {
  public final Provider<UserLanguageFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public UserLanguageFilterPresenter_Factory(
      Provider<UserLanguageFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {

    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public UserLanguageFilterPresenter get() {
    // When interactorProvider is the component's cached provider, this call also triggers the
    // interactor's one-time creation, before the schedulers are resolved.
    return new UserLanguageFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static UserLanguageFilterPresenter_Factory create(
      Provider<UserLanguageFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {

    return new UserLanguageFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }
}
