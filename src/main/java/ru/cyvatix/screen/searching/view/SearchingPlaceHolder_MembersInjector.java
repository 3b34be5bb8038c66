package ru.cyvatix.screen.searching.view;

import com.ixdelia.navigation.AppRouter;

import dagger.MembersInjector;

public final class SearchingPlaceHolder_MembersInjector implements MembersInjector<SearchingPlaceHolder> {
    public static void injectRouter(SearchingPlaceHolder instance, AppRouter router) {
        // Writes the field directly; a null router is stored unchecked.
        instance.router = router;
    }
}
