/*
 * Builds FiltersAnalytics from an Amplitude tracker, search analytics data and filter analytics
 * data. It resolves the three providers on each get(), so every call yields a new instance.
 */
package com.calbelor.analytics.filters;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalyticsData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersAnalytics_Factory
implements Factory<FiltersAnalytics> {
    public final Provider<AmplitudeTracker> amplitudeTrackerProvider;
    public final Provider<FiltersAnalyticsData> dataProvider;
    public final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

    /**
     * The filter data provider is stored as dataProvider and comes last in both the constructor
     * and create, which matches the argument order that get() passes to FiltersAnalytics.
     */
    public FiltersAnalytics_Factory(Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<SearchAnalyticsData> searchAnalyticsDataProvider, Provider<FiltersAnalyticsData> dataProvider) {
        this.amplitudeTrackerProvider = amplitudeTrackerProvider;
        this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public FiltersAnalytics get() {
        return new FiltersAnalytics(this.amplitudeTrackerProvider.get(), this.searchAnalyticsDataProvider.get(), this.dataProvider.get());
    }

    public static FiltersAnalytics_Factory create(Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<SearchAnalyticsData> searchAnalyticsDataProvider, Provider<FiltersAnalyticsData> dataProvider) {
        return new FiltersAnalytics_Factory(amplitudeTrackerProvider, searchAnalyticsDataProvider, dataProvider);
    }
}
