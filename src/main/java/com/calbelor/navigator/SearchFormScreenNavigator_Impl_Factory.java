/*
 * Builds SearchFormScreenNavigator.Impl from a router provider. create stores the provider, and
 * each get call reads the router again and constructs a new navigator.
 */
package com.calbelor.navigator;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormScreenNavigator_Impl_Factory implements Factory<SearchFormScreenNavigator.Impl> {
    public final Provider<AppRouter> routerProvider;

    public SearchFormScreenNavigator_Impl_Factory(Provider<AppRouter> routerProvider) {
        this.routerProvider = routerProvider;
    }

    @Override
    public SearchFormScreenNavigator.Impl get() {
        // Every call creates a new instance; reuse depends on the DoubleCheck wrapper applied by
        // the component.
        return new SearchFormScreenNavigator.Impl(this.routerProvider.get());
    }

    public static SearchFormScreenNavigator_Impl_Factory create(Provider<AppRouter> routerProvider) {
        return new SearchFormScreenNavigator_Impl_Factory(routerProvider);
    }
}
