/*
 * Builds FiltersAnalyticsInteractor from seven providers: search and filter repositories, search
 * and filter analytics data, device info, app analytics and filters analytics. The providers are
 * stored at construction and resolved only in get(). Each get() therefore pulls current values and
 * constructs a new interactor, and any caching is left to the providers themselves.
 */
package com.calbelor.analytics.filters;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersAnalyticsInteractor_Factory
implements Factory<FiltersAnalyticsInteractor> {
    public final Provider<AppAnalytics> appAnalyticsProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<FiltersAnalytics> filtersAnalyticsProvider;
    public final Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;
    public final Provider<FiltersRepository> filtersRepositoryProvider;
    public final Provider<SearchRepository> searchRepositoryProvider;
    public final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

    /**
     * Parameter order, not field declaration order, is the contract that create and get follow:
     * search repository, search analytics data, device info, app analytics, filters repository,
     * filters analytics data, filters analytics.
     */
    public FiltersAnalyticsInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider, Provider<SearchAnalyticsData> searchAnalyticsDataProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AppAnalytics> appAnalyticsProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider, Provider<FiltersAnalytics> filtersAnalyticsProvider) {
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
        this.filtersAnalyticsDataProvider = filtersAnalyticsDataProvider;
        this.filtersAnalyticsProvider = filtersAnalyticsProvider;
    }

    /**
     * Resolves every provider in parameter order before construction, so a provider that throws
     * aborts the call before the interactor exists; no instance is kept between calls.
     */
    @Override
    public FiltersAnalyticsInteractor get() {
        return new FiltersAnalyticsInteractor(
                this.searchRepositoryProvider.get(),
                this.searchAnalyticsDataProvider.get(),
                this.deviceInfoProvider.get(), this.appAnalyticsProvider.get(),
                this.filtersRepositoryProvider.get(),
                this.filtersAnalyticsDataProvider.get(),
                this.filtersAnalyticsProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the same seven providers in the
     * same order.
     */
    public static FiltersAnalyticsInteractor_Factory create(Provider<SearchRepository> searchRepositoryProvider, Provider<SearchAnalyticsData> searchAnalyticsDataProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AppAnalytics> appAnalyticsProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider, Provider<FiltersAnalytics> filtersAnalyticsProvider) {
        return new FiltersAnalyticsInteractor_Factory(searchRepositoryProvider, searchAnalyticsDataProvider, deviceInfoProvider, appAnalyticsProvider, filtersRepositoryProvider, filtersAnalyticsDataProvider, filtersAnalyticsProvider);
    }
}
