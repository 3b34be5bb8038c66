/*
 * Supplies new SearchProgressBarInteractorImpl objects to Dagger from a search repository provider
 * and an Rx schedulers provider. create() stores both, and each get() reads them in that order and
 * constructs a fresh interactor, keeping no instance of its own.
 */
package com.calbelor.core.search.progress;

import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProgressBarInteractorImpl_Factory implements Factory<SearchProgressBarInteractorImpl> {
  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public SearchProgressBarInteractorImpl_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SearchProgressBarInteractorImpl get() {
    // Without a DoubleCheck around this factory, two get() calls yield two separate interactors.
    return new SearchProgressBarInteractorImpl(searchRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static SearchProgressBarInteractorImpl_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SearchProgressBarInteractorImpl_Factory(searchRepositoryProvider, rxSchedulersProvider);
  }
}
