/*
 * Creates a new room amenities presenter on each get() from a contract-typed interactor provider
 * and a schedulers provider. Any sharing of the interactor comes from the provider it is given.
 */
package com.calbelor.ui.screen.filters.amenities.room;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomAmenitiesFilterPresenter_Factory implements Factory<RoomAmenitiesFilterPresenter> {
    public final Provider<RoomAmenitiesFilterContract.Interactor> interactorProvider;

    public final Provider<RxSchedulers> rxSchedulersProvider;

    public RoomAmenitiesFilterPresenter_Factory(
            Provider<RoomAmenitiesFilterContract.Interactor> interactorProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        this.interactorProvider = interactorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    /**
     * The interactor is fetched first, then the schedulers; with the component's cached interactor
     * provider, every presenter made here gets the same interactor.
     */
    @Override
    public RoomAmenitiesFilterPresenter get() {
        return new RoomAmenitiesFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
    }

    public static RoomAmenitiesFilterPresenter_Factory create(
            Provider<RoomAmenitiesFilterContract.Interactor> interactorProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        return new RoomAmenitiesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
    }
}
