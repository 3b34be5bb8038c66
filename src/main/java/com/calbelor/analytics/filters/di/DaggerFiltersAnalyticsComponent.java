/*
 * Wires the filters analytics object graph: the builder takes a FiltersAnalyticsDependencies
 * object, the private constructor passes it to initialize, and initialize creates one Provider per
 * type. Six types are read straight from that dependencies object through the nested provider
 * classes. FiltersAnalyticsData, FiltersAnalytics and FiltersAnalyticsInteractor are built by
 * their factories and wrapped in DoubleCheck, so a component holds at most one instance of each.
 * The two component methods only read those cached providers, so the first call creates the object
 * and later calls return the same one.
 */
package com.calbelor.analytics.filters.di;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsData_Factory;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor_Factory;
import com.calbelor.analytics.filters.FiltersAnalytics_Factory;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFiltersAnalyticsComponent implements FiltersAnalyticsComponent {
    /**
     * Not cached: each get() calls amplitudeTracker() on the dependencies again.
     */
    public Provider<AmplitudeTracker> amplitudeTrackerProvider;

    /**
     * Cached with DoubleCheck, so FiltersAnalytics, the interactor and filtersAnalyticsData() all
     * receive the same FiltersAnalyticsData instance.
     */
    public Provider<FiltersAnalyticsData> filterAnalyticsDataProvider;

    /**
     * Not cached here, so whether callers share one SearchAnalyticsData depends on what the
     * dependencies' searchAnalyticsData() returns.
     */
    public Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

    public Provider<FiltersAnalytics> filterAnalyticsProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    public Provider<DeviceInfo> deviceInfoProvider;

    public Provider<AppAnalytics> appAnalyticsProvider;

    public Provider<FiltersRepository> filtersRepositoryProvider;

    public Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider;

    /**
     * Private so that instances come only from Builder.build(), which has already checked that the
     * dependencies were supplied.
     */
    private DaggerFiltersAnalyticsComponent(FiltersAnalyticsDependencies filterAnalyticsDependenciesParam) {
        initialize(filterAnalyticsDependenciesParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates providers without building any objects; DoubleCheck defers each factory until its
     * first get(). The order matters: a factory's inputs must be assigned before create() is
     * called, or null would be passed in their place.
     */
    public final void initialize(final FiltersAnalyticsDependencies filterAnalyticsDependenciesParam) {
        this.amplitudeTrackerProvider = new AmplitudeTrackerProvider(filterAnalyticsDependenciesParam);
        this.filterAnalyticsDataProvider = DoubleCheck.provider(FiltersAnalyticsData_Factory.create());
        this.searchAnalyticsDataProvider = new SearchAnalyticsDataProvider(filterAnalyticsDependenciesParam);
        // Needs amplitudeTrackerProvider, searchAnalyticsDataProvider and
        // filterAnalyticsDataProvider, all assigned above.
        this.filterAnalyticsProvider = DoubleCheck.provider(FiltersAnalytics_Factory.create(amplitudeTrackerProvider, searchAnalyticsDataProvider, filterAnalyticsDataProvider));
        this.searchRepositoryProvider = new SearchRepositoryProvider(filterAnalyticsDependenciesParam);
        this.deviceInfoProvider = new DeviceInfoProvider(filterAnalyticsDependenciesParam);
        this.appAnalyticsProvider = new AppAnalyticsProvider(filterAnalyticsDependenciesParam);
        this.filtersRepositoryProvider = new FiltersRepositoryProvider(filterAnalyticsDependenciesParam);
        // Uses all seven providers assigned above, including the cached FiltersAnalytics and
        // FiltersAnalyticsData, so the interactor shares those instances with the rest of the
        // component.
        this.filtersAnalyticsInteractorProvider = DoubleCheck.provider(FiltersAnalyticsInteractor_Factory.create(searchRepositoryProvider, searchAnalyticsDataProvider, deviceInfoProvider, appAnalyticsProvider, filtersRepositoryProvider, filterAnalyticsDataProvider, filterAnalyticsProvider));
    }

    @Override
    public FiltersAnalyticsData filtersAnalyticsData() {
        // The first call builds the data object through the factory; every later call returns that
        // same instance.
        return filterAnalyticsDataProvider.get();
    }

    @Override
    public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
        // The first call builds the interactor and may in turn create the cached FiltersAnalytics;
        // later calls return the stored interactor.
        return filtersAnalyticsInteractorProvider.get();
    }

    public static final class Builder {
        public FiltersAnalyticsDependencies filterAnalyticsDependencies;

        private Builder() {
        }

        public Builder filtersAnalyticsDependencies(FiltersAnalyticsDependencies filterAnalyticsDependenciesParam) {
            // A null argument fails here at once with a NullPointerException instead of later,
            // when the component is used.
            this.filterAnalyticsDependencies = Preconditions.checkNotNull(filterAnalyticsDependenciesParam);
            return this;
        }

        public FiltersAnalyticsComponent build() {
            // Throws IllegalStateException if filtersAnalyticsDependencies(...) was never called.
            Preconditions.checkBuilderRequirement(filterAnalyticsDependencies, FiltersAnalyticsDependencies.class);
            return new DaggerFiltersAnalyticsComponent(filterAnalyticsDependencies);
        }
    }

    /**
     * Adapts the dependencies' amplitudeTracker() to a Provider; the other nested classes follow
     * the same pattern for their own method.
     */
    private static class AmplitudeTrackerProvider implements Provider<AmplitudeTracker> {
        public final FiltersAnalyticsDependencies filterAnalyticsDependencies;

        public AmplitudeTrackerProvider(FiltersAnalyticsDependencies filterAnalyticsDependencies) {
            this.filterAnalyticsDependencies = filterAnalyticsDependencies;
        }

        @Override
        public AmplitudeTracker get() {
            // A null from the dependencies surfaces as a NullPointerException on the first get(),
            // not when the component is built.
            return Preconditions.checkNotNull(filterAnalyticsDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SearchAnalyticsDataProvider implements Provider<SearchAnalyticsData> {
        public final FiltersAnalyticsDependencies filterAnalyticsDependencies;

        public SearchAnalyticsDataProvider(FiltersAnalyticsDependencies filterAnalyticsDependencies) {
            this.filterAnalyticsDependencies = filterAnalyticsDependencies;
        }

        @Override
        public SearchAnalyticsData get() {
            return Preconditions.checkNotNull(filterAnalyticsDependencies.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SearchRepositoryProvider implements Provider<SearchRepository> {
        public final FiltersAnalyticsDependencies filterAnalyticsDependencies;

        public SearchRepositoryProvider(FiltersAnalyticsDependencies filterAnalyticsDependencies) {
            this.filterAnalyticsDependencies = filterAnalyticsDependencies;
        }

        @Override
        public SearchRepository get() {
            return Preconditions.checkNotNull(filterAnalyticsDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DeviceInfoProvider implements Provider<DeviceInfo> {
        public final FiltersAnalyticsDependencies filterAnalyticsDependencies;

        public DeviceInfoProvider(FiltersAnalyticsDependencies filterAnalyticsDependencies) {
            this.filterAnalyticsDependencies = filterAnalyticsDependencies;
        }

        @Override
        public DeviceInfo get() {
            return Preconditions.checkNotNull(filterAnalyticsDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
        public final FiltersAnalyticsDependencies filterAnalyticsDependencies;

        public AppAnalyticsProvider(FiltersAnalyticsDependencies filterAnalyticsDependencies) {
            this.filterAnalyticsDependencies = filterAnalyticsDependencies;
        }

        @Override
        public AppAnalytics get() {
            return Preconditions.checkNotNull(filterAnalyticsDependencies.appAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class FiltersRepositoryProvider implements Provider<FiltersRepository> {
        public final FiltersAnalyticsDependencies filterAnalyticsDependencies;

        public FiltersRepositoryProvider(FiltersAnalyticsDependencies filterAnalyticsDependencies) {
            this.filterAnalyticsDependencies = filterAnalyticsDependencies;
        }

        @Override
        public FiltersRepository get() {
            return Preconditions.checkNotNull(filterAnalyticsDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
