/*
 * Builds a new hotel amenities presenter on each get() from an interactor provider typed by the
 * contract interface and a schedulers provider. It keeps no instance, so any sharing depends on
 * the providers passed in.
 */
package com.calbelor.ui.screen.filters.amenities.hotel;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelAmenitiesFilterPresenter_Factory implements Factory<HotelAmenitiesFilterPresenter> {
    public final Provider<HotelAmenitiesFilterContract.Interactor> interactorProvider;

    public final Provider<RxSchedulers> rxSchedulersProvider;

    public HotelAmenitiesFilterPresenter_Factory(
            Provider<HotelAmenitiesFilterContract.Interactor> interactorProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        this.interactorProvider = interactorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    /**
     * The interactor is fetched before the schedulers; with the component's cached interactor
     * provider, every presenter made here shares one interactor.
     */
    @Override
    public HotelAmenitiesFilterPresenter get() {
        return new HotelAmenitiesFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
    }

    public static HotelAmenitiesFilterPresenter_Factory create(
            Provider<HotelAmenitiesFilterContract.Interactor> interactorProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        return new HotelAmenitiesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
    }
}
