/*
 * The factory holds two providers and reads both each time get is called, so each new interactor
 * gets whatever the providers return at that moment.
 */
package com.calbelor.ui.screen.map;

import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated factories: each get() constructs a new
 * interactor.
 */
public final class UserLocationInteractor_Factory implements Factory<UserLocationInteractor> {
    private final Provider<MrButler> mrButlerProvider;

    private final Provider<LocationProvider> locationProvider;

    /**
     * The providers are stored as given, and none is read here.
     */
    public UserLocationInteractor_Factory(Provider<MrButler> mrButlerProvider, Provider<LocationProvider> locationProvider) {
        this.mrButlerProvider = mrButlerProvider;
        this.locationProvider = locationProvider;
    }

    @Override
    public UserLocationInteractor get() {
        return new UserLocationInteractor(mrButlerProvider.get(), locationProvider.get());
    }

    /**
     * create only wraps the constructor; the providers are not read until get is called.
     */
    public static UserLocationInteractor_Factory create(Provider<MrButler> mrButlerProvider, Provider<LocationProvider> locationProvider) {
        return new UserLocationInteractor_Factory(mrButlerProvider, locationProvider);
    }
}
