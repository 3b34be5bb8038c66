/*
 * Builds HotelScreenNavigator.Impl from a router provider. create only wraps the provider, and
 * each get call reads the router again and constructs a fresh navigator.
 */
package com.calbelor.navigator;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelScreenNavigator_Impl_Factory implements Factory<HotelScreenNavigator.Impl> {
    public final Provider<AppRouter> appRouterProvider;

    public HotelScreenNavigator_Impl_Factory(Provider<AppRouter> appRouterProvider) {
        this.appRouterProvider = appRouterProvider;
    }

    @Override
    public HotelScreenNavigator.Impl get() {
        // Nothing is cached here; single-instance behaviour comes from the DoubleCheck wrapper
        // that the component adds.
        return new HotelScreenNavigator.Impl(this.appRouterProvider.get());
    }

    public static HotelScreenNavigator_Impl_Factory create(Provider<AppRouter> appRouterProvider) {
        return new HotelScreenNavigator_Impl_Factory(appRouterProvider);
    }
}
