/*
 * Builds SearchStarterNavigator.Impl from five dependencies: analytics data, router, profile
 * preferences, search preferences and search repository. The constructor and create only store the
 * providers, and nothing is resolved until get, which reads all five afresh and constructs a new
 * navigator on each call.
 */
package com.calbelor.navigator;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStarterNavigator_Impl_Factory implements Factory<SearchStarterNavigator.Impl> {
    /**
     * Each provider is kept exactly as passed in and none is checked for null here, so a null
     * provider shows up only as a NullPointerException inside get.
     */
    public final Provider<AppAnalyticsData> appAnalyticsDataProvider;

    public final Provider<AppRouter> appRouterProvider;

    public final Provider<ProfilePreferences> profilePreferencesProvider;

    public final Provider<SearchPreferences> searchPreferencesProvider;

    public final Provider<SearchRepository> searchRepositoryProvider;

    public SearchStarterNavigator_Impl_Factory(Provider<AppAnalyticsData> appAnalyticsDataProvider,
            Provider<AppRouter> appRouterProvider,
            Provider<ProfilePreferences> profilePreferencesProvider,
            Provider<SearchPreferences> searchPreferencesProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        this.appAnalyticsDataProvider = appAnalyticsDataProvider;
        this.appRouterProvider = appRouterProvider;
        this.profilePreferencesProvider = profilePreferencesProvider;
        this.searchPreferencesProvider = searchPreferencesProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public SearchStarterNavigator.Impl get() {
        // The providers are read left to right in constructor parameter order; if one throws, the
        // later ones are not read and no navigator is built.
        return new SearchStarterNavigator.Impl(this.appAnalyticsDataProvider.get(), this.appRouterProvider.get(), this.profilePreferencesProvider.get(), this.searchPreferencesProvider.get(), this.searchRepositoryProvider.get());
    }

    /**
     * Static entry point used by the component, equivalent to calling the public constructor with
     * the same five providers.
     */
    public static SearchStarterNavigator_Impl_Factory create(
            Provider<AppAnalyticsData> appAnalyticsDataProvider,
            Provider<AppRouter> appRouterProvider,
            Provider<ProfilePreferences> profilePreferencesProvider,
            Provider<SearchPreferences> searchPreferencesProvider,
            Provider<SearchRepository> searchRepositoryProvider) {
        return new SearchStarterNavigator_Impl_Factory(appAnalyticsDataProvider, appRouterProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider);
    }
}
