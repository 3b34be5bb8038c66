/*
 * Supplies AuthScreenNavigatorImpl instances built from a router provider and a string provider;
 * every get call asks both providers again and constructs a new navigator.
 */
package com.calbelor.navigator;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthScreenNavigatorImpl_Factory implements Factory<AuthScreenNavigatorImpl> {
    public final Provider<AppRouter> appRouterProvider;

    public final Provider<StringProvider> stringProvider;

    public AuthScreenNavigatorImpl_Factory(Provider<AppRouter> appRouterProvider,
            Provider<StringProvider> stringProvider) {
        this.appRouterProvider = appRouterProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public AuthScreenNavigatorImpl get() {
        // DaggerScreenNavigatorComponent wraps this factory in DoubleCheck, so through that
        // component this runs at most once and the result is reused.
        return new AuthScreenNavigatorImpl(this.appRouterProvider.get(), this.stringProvider.get());
    }

    public static AuthScreenNavigatorImpl_Factory create(Provider<AppRouter> appRouterProvider,
            Provider<StringProvider> stringProvider) {
        return new AuthScreenNavigatorImpl_Factory(appRouterProvider, stringProvider);
    }
}
