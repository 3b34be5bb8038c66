/*
 * Builds LocationPickerScreenNavigator.Impl from a router provider. The factory only stores the
 * provider, and every get call fetches the router anew and returns a new navigator.
 */
package com.calbelor.navigator;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPickerScreenNavigator_Impl_Factory implements Factory<LocationPickerScreenNavigator.Impl> {
    public final Provider<AppRouter> routerProvider;

    public LocationPickerScreenNavigator_Impl_Factory(Provider<AppRouter> routerProvider) {
        this.routerProvider = routerProvider;
    }

    @Override
    public LocationPickerScreenNavigator.Impl get() {
        // No caching happens here; the component's DoubleCheck wrapper is what makes the navigator
        // a single shared instance.
        return new LocationPickerScreenNavigator.Impl(this.routerProvider.get());
    }

    public static LocationPickerScreenNavigator_Impl_Factory create(
            Provider<AppRouter> routerProvider) {
        return new LocationPickerScreenNavigator_Impl_Factory(routerProvider);
    }
}
