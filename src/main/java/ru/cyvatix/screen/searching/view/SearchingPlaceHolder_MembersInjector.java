/*
 * Gives a SearchingPlaceHolder its AppRouter. injectMembers takes one router from the provider and
 * passes it to injectRouter, which writes the router field directly.
 */
package ru.cyvatix.screen.searching.view;

import com.ixdelia.navigation.AppRouter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchingPlaceHolder_MembersInjector implements MembersInjector<SearchingPlaceHolder> {
    private final Provider<AppRouter> routerProvider;

    public SearchingPlaceHolder_MembersInjector(Provider<AppRouter> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<SearchingPlaceHolder> create(Provider<AppRouter> routerProvider) {
        return new SearchingPlaceHolder_MembersInjector(routerProvider);
    }

    @Override
    public void injectMembers(SearchingPlaceHolder instance) {
        // The provider is asked again on every call, so whether several placeholders share a
        // router depends on what routerProvider returns.
        injectRouter(instance, routerProvider.get());
    }

    public static void injectRouter(SearchingPlaceHolder instance, AppRouter router) {
        // This is a direct field write, so router must be a non-private field that this package
        // can see.
        instance.router = router;
    }
}
