/*
 * Creates a VibeFilterPresenter from an interactor, typed by its contract interface, and the Rx
 * schedulers. Both are fetched from their providers each time get() runs.
 */
package com.calbelor.ui.screen.filters.vibe;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibeFilterPresenter_Factory implements Factory<VibeFilterPresenter> {
    public final Provider<VibeFilterContract.Interactor> interactorProvider;
    public final Provider<RxSchedulers> rxSchedulersProvider;

    public VibeFilterPresenter_Factory(Provider<VibeFilterContract.Interactor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        this.interactorProvider = interactorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public VibeFilterPresenter get() {
        // The interactor is fetched before the schedulers. This factory caches nothing, so every
        // call yields a fresh presenter unless the caller wraps the factory.
        return new VibeFilterPresenter(this.interactorProvider.get(), this.rxSchedulersProvider.get());
    }

    public static VibeFilterPresenter_Factory create(Provider<VibeFilterContract.Interactor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
        return new VibeFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
    }
}
