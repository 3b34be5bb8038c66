/*
 * Supplies FavoritesAnalytics from a dependencies object that yields an Amplitude tracker and app
 * analytics data. Builder requires that object before build succeeds, and nothing is cached, so
 * each favoritesAnalytics() call constructs a fresh instance.
 */
package com.calbelor.analytics.favorites.di;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.network.AmplitudeTracker;

import dagger.internal.Preconditions;

public final class DaggerFavoritesAnalyticsComponent implements FavoritesAnalyticsComponent {
    public final FavoritesAnalyticsDependencies favoritesAnalyticsDependencies;

    private DaggerFavoritesAnalyticsComponent(FavoritesAnalyticsDependencies favoritesAnalyticsDependencies) {
        this.favoritesAnalyticsDependencies = favoritesAnalyticsDependencies;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reads both inputs from dependencies on every call and throws NullPointerException if either
     * is null. Two calls return two distinct FavoritesAnalytics objects, which share a tracker
     * only if the dependencies return the same one.
     */
    @Override
    public FavoritesAnalytics favoritesAnalytics() {
        AmplitudeTracker tracker = Preconditions.checkNotNull(this.favoritesAnalyticsDependencies.amplitude(), "Cannot return null from a non-@Nullable component method");
        AppAnalyticsData data = Preconditions.checkNotNull(this.favoritesAnalyticsDependencies.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
        return new FavoritesAnalytics(tracker, data);
    }

    public static final class Builder {
        public FavoritesAnalyticsDependencies favoritesAnalyticsDependencies;

        private Builder() {
        }

        public Builder favoritesAnalyticsDependencies(FavoritesAnalyticsDependencies favoritesAnalyticsDependencies) {
            this.favoritesAnalyticsDependencies = Preconditions.checkNotNull(favoritesAnalyticsDependencies);
            return this;
        }

        /**
         * Throws IllegalStateException when the dependencies were never set; the setter already
         * refuses null, so that is the only way to fail here.
         */
        public FavoritesAnalyticsComponent build() {
            Preconditions.checkBuilderRequirement(this.favoritesAnalyticsDependencies, FavoritesAnalyticsDependencies.class);
            return new DaggerFavoritesAnalyticsComponent(this.favoritesAnalyticsDependencies);
        }
    }
}
