/*
 * Bundles sixteen upstream API objects into one object that hands out the services the hotel
 * feature needs. Callers get a Builder from builder(), pass every upstream API through its
 * setters, and call build(), which refuses to go on while any of the sixteen is missing. Each
 * accessor then forwards to one upstream API on every call and rejects a null result. The
 * component holds no service instances of its own, only the upstream references copied from the
 * builder, so a missing dependency fails at build() time while a null service fails only when its
 * accessor is called.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.UrlShortener;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.email.CoreFeedbackEmailApi;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Implements HotelFeatureDependenciesComponent by delegation only: every accessor reads one of the
 * sixteen final fields and calls one method on it. Results are not cached here, so whether two
 * calls return the same object depends entirely on the upstream API.
 */
public final class DaggerHotelFeatureDependenciesComponent implements HotelFeatureDependenciesComponent {
    /**
     * The sixteen fields are set once in the constructor and never reassigned; build() has checked
     * each one for null before they arrive, so accessors dereference them without a guard.
     */
    public final AppAnalyticsApi appAnalyticsApi;
    public final ApplicationApi applicationApi;
    public final BaseAnalyticsApi baseAnalyticsApi;
    public final CoreAccountDataSyncApi coreAccountDataSyncApi;
    public final CoreDeveloperApi coreDeveloperApi;
    public final CoreFavoritesApi coreFavoritesApi;
    public final CoreFeedbackEmailApi coreFeedbackEmailApi;
    public final CoreFiltersApi coreFiltersApi;
    public final CoreLocationApi coreLocationApi;
    public final CoreProfileApi coreProfileApi;
    public final CoreSearchApi coreSearchApi;
    public final CoreUtilsApi coreUtilsApi;
    public final FeatureNavigatorApi featureNavigatorApi;
    public final CalbelorSdkApi calbelorSdkApi;
    public final NetworkApi networkApi;
    public final SearchAnalyticsApi searchAnalyticsApi;
    /**
     * Private, so the only way in is Builder.build(), which runs its sixteen requirement checks
     * first. Fields are copied by reference, and their order does not matter; later setter calls
     * on the same builder do not reach this instance.
     */
    private DaggerHotelFeatureDependenciesComponent(Builder builder) {
        this.appAnalyticsApi = builder.appAnalyticsApi;
        this.coreFavoritesApi = builder.coreFavoritesApi;
        this.networkApi = builder.networkApi;
        this.calbelorSdkApi = builder.calbelorSdkApi;
        this.applicationApi = builder.applicationApi;
        this.baseAnalyticsApi = builder.baseAnalyticsApi;
        this.coreFiltersApi = builder.coreFiltersApi;
        this.searchAnalyticsApi = builder.searchAnalyticsApi;
        this.coreLocationApi = builder.coreLocationApi;
        this.coreAccountDataSyncApi = builder.coreAccountDataSyncApi;
        this.coreUtilsApi = builder.coreUtilsApi;
        this.coreProfileApi = builder.coreProfileApi;
        this.coreFeedbackEmailApi = builder.coreFeedbackEmailApi;
        this.coreDeveloperApi = builder.coreDeveloperApi;
        this.coreSearchApi = builder.coreSearchApi;
        this.featureNavigatorApi = builder.featureNavigatorApi;
    }

    /**
     * Returns a new, empty Builder each time; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Trackers come from baseAnalyticsApi, which backs four accessors here. Like every accessor,
     * this calls the upstream method anew and passes the result through Dagger's checkNotNull,
     * which throws NullPointerException with the given message if the upstream returned null, so a
     * null surfaces at this call rather than later in feature code.
     */
    public AmplitudeTracker amplitudeTracker() {
        return Preconditions.checkNotNull(this.baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * appAnalytics and appAnalyticsData both read from appAnalyticsApi.
     */
    public AppAnalytics appAnalytics() {
        return Preconditions.checkNotNull(this.appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    public AppAnalyticsData appAnalyticsData() {
        return Preconditions.checkNotNull(this.appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Five accessors (application, appRouter, buildInfo, mrButler, remoteConfigRepository) draw on
     * applicationApi, so that one upstream object backs most app-wide services.
     */
    public Application application() {
        return Preconditions.checkNotNull(this.applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }

    public AppRouter appRouter() {
        return Preconditions.checkNotNull(this.applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
    }

    public AppsflyerTracker appsflyerTracker() {
        return Preconditions.checkNotNull(this.baseAnalyticsApi.appsflyerTracker(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * coreAccountDataSyncApi backs only this accessor; the same one-to-one pairing holds for
     * coreDeveloperApi, coreFavoritesApi, coreFeedbackEmailApi, coreFiltersApi, coreProfileApi,
     * featureNavigatorApi and calbelorSdkApi.
     */
    public AuthProcessor authProcessor() {
        return Preconditions.checkNotNull(this.coreAccountDataSyncApi.authProcessor(), "Cannot return null from a non-@Nullable component method");
    }

    public BuildInfo buildInfo() {
        return Preconditions.checkNotNull(this.applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Six accessors forward to coreUtilsApi: colorProvider, deviceInfo, distanceFormatter,
     * rxSchedulers, stringProvider and valueProvider.
     */
    public ColorProvider colorProvider() {
        return Preconditions.checkNotNull(this.coreUtilsApi.colorProvider(), "Cannot return null from a non-@Nullable component method");
    }

    public CurrencySignFormatter currencySignFormatter() {
        return Preconditions.checkNotNull(this.coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
    }

    public DeveloperPreferences developerPreferences() {
        return Preconditions.checkNotNull(this.coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    public DeviceInfo deviceInfo() {
        return Preconditions.checkNotNull(this.coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }

    public DistanceFormatter distanceFormatter() {
        return Preconditions.checkNotNull(this.coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The accessor name differs from the upstream one: externalNavigator() forwards to
     * featureNavigatorApi.hotelFeatureNavigator(), so renaming either side needs this mapping kept
     * in step.
     */
    public HotelFeatureExternalNavigator externalNavigator() {
        return Preconditions.checkNotNull(this.featureNavigatorApi.hotelFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
    }

    public FavoritesRepository favoritesRepository() {
        return Preconditions.checkNotNull(this.coreFavoritesApi.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
    }

    public FeedbackEmailComposer feedbackEmailComposer() {
        return Preconditions.checkNotNull(this.coreFeedbackEmailApi.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
    }

    public FiltersRepository filtersRepository() {
        return Preconditions.checkNotNull(this.coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }

    public FirebaseTracker firebaseTracker() {
        return Preconditions.checkNotNull(this.baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
    }

    public FlurryTracker flurryTracker() {
        return Preconditions.checkNotNull(this.baseAnalyticsApi.flurryTracker(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * networkApi backs two accessors, calbelorApi and urlShortener.
     */
    public CalbelorApi calbelorApi() {
        return Preconditions.checkNotNull(this.networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * coreLocationApi backs three accessors: lastKnownLocationProvider, locationProvider and
     * nearestLocationsProvider.
     */
    public LastKnownLocationProvider lastKnownLocationProvider() {
        return Preconditions.checkNotNull(this.coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }

    public LocationProvider locationProvider() {
        return Preconditions.checkNotNull(this.coreLocationApi.locationProvider(), "Cannot return null from a non-@Nullable component method");
    }

    public MrButler mrButler() {
        return Preconditions.checkNotNull(this.applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
    }

    public NearestLocationsProvider nearestLocationsProvider() {
        return Preconditions.checkNotNull(this.coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * coreSearchApi backs currencySignFormatter, priceFormatter and searchProgressBarInteractor.
     */
    public PriceFormatter priceFormatter() {
        return Preconditions.checkNotNull(this.coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
    }

    public ProfilePreferences profilePreferences() {
        return Preconditions.checkNotNull(this.coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the HlRemoteConfigRepository type under the shorter name remoteConfigRepository,
     * taken from applicationApi rather than from a separate config API.
     */
    public HlRemoteConfigRepository remoteConfigRepository() {
        return Preconditions.checkNotNull(this.applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    public RxSchedulers rxSchedulers() {
        return Preconditions.checkNotNull(this.coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Forwards to the upstream method spelled searchAnalitics; the component's own name differs,
     * so a text search for one spelling will not find the other.
     */
    public SearchAnalytics searchAnalytics() {
        return Preconditions.checkNotNull(this.searchAnalyticsApi.searchAnalitics(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same mapping for the data object: searchAnalyticsData() calls searchAnaliticsData() on
     * searchAnalyticsApi.
     */
    public SearchAnalyticsData searchAnalyticsData() {
        return Preconditions.checkNotNull(this.searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
    }

    public SearchProgressBarInteractor searchProgressBarInteractor() {
        return Preconditions.checkNotNull(this.coreSearchApi.searchProgressBarInteractor(), "Cannot return null from a non-@Nullable component method");
    }

    public SearchRepository searchRepository() {
        return Preconditions.checkNotNull(this.calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }

    public StringProvider stringProvider() {
        return Preconditions.checkNotNull(this.coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }

    public UrlShortener urlShortener() {
        return Preconditions.checkNotNull(this.networkApi.urlShortener(), "Cannot return null from a non-@Nullable component method");
    }

    public ValueProvider valueProvider() {
        return Preconditions.checkNotNull(this.coreUtilsApi.valueProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Collects the sixteen upstream APIs before construction. Setters may be called in any order
     * and more than once, and the last value passed wins. The builder can be built again after
     * build(), giving another component over the same references.
     */
    public static final class Builder {
        /**
         * Public fields stay null until their setter runs; build() tests each one, so a field
         * assigned null directly is still caught there.
         */
        public AppAnalyticsApi appAnalyticsApi;
        public ApplicationApi applicationApi;
        public BaseAnalyticsApi baseAnalyticsApi;
        public CoreAccountDataSyncApi coreAccountDataSyncApi;
        public CoreDeveloperApi coreDeveloperApi;
        public CoreFavoritesApi coreFavoritesApi;
        public CoreFeedbackEmailApi coreFeedbackEmailApi;
        public CoreFiltersApi coreFiltersApi;
        public CoreLocationApi coreLocationApi;
        public CoreProfileApi coreProfileApi;
        public CoreSearchApi coreSearchApi;
        public CoreUtilsApi coreUtilsApi;
        public FeatureNavigatorApi featureNavigatorApi;
        public CalbelorSdkApi calbelorSdkApi;
        public NetworkApi networkApi;
        public SearchAnalyticsApi searchAnalyticsApi;
        /**
         * Private; obtain instances through DaggerHotelFeatureDependenciesComponent.builder().
         */
        private Builder() {
        }

        /**
         * Like every setter here, checkNotNull throws NullPointerException at once for a null
         * argument, so the fault is reported at the call that passed it rather than at build();
         * returns this for chaining.
         */
        public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
            this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
            return this;
        }

        /**
         * Checks all sixteen requirements in the listed order before constructing anything.
         * Dagger's checkBuilderRequirement throws IllegalStateException naming the missing class,
         * and only the first missing one is reported: if coreUtilsApi and networkApi were never
         * set, the error names CoreUtilsApi, and after setting it the next build() names
         * NetworkApi.
         */
        public HotelFeatureDependenciesComponent build() {
            Preconditions.checkBuilderRequirement(this.appAnalyticsApi, AppAnalyticsApi.class);
            Preconditions.checkBuilderRequirement(this.applicationApi, ApplicationApi.class);
            Preconditions.checkBuilderRequirement(this.baseAnalyticsApi, BaseAnalyticsApi.class);
            Preconditions.checkBuilderRequirement(this.coreAccountDataSyncApi, CoreAccountDataSyncApi.class);
            Preconditions.checkBuilderRequirement(this.coreDeveloperApi, CoreDeveloperApi.class);
            Preconditions.checkBuilderRequirement(this.coreFavoritesApi, CoreFavoritesApi.class);
            Preconditions.checkBuilderRequirement(this.coreFeedbackEmailApi, CoreFeedbackEmailApi.class);
            Preconditions.checkBuilderRequirement(this.coreFiltersApi, CoreFiltersApi.class);
            Preconditions.checkBuilderRequirement(this.coreLocationApi, CoreLocationApi.class);
            Preconditions.checkBuilderRequirement(this.coreProfileApi, CoreProfileApi.class);
            Preconditions.checkBuilderRequirement(this.coreSearchApi, CoreSearchApi.class);
            Preconditions.checkBuilderRequirement(this.coreUtilsApi, CoreUtilsApi.class);
            Preconditions.checkBuilderRequirement(this.featureNavigatorApi, FeatureNavigatorApi.class);
            Preconditions.checkBuilderRequirement(this.calbelorSdkApi, CalbelorSdkApi.class);
            Preconditions.checkBuilderRequirement(this.networkApi, NetworkApi.class);
            Preconditions.checkBuilderRequirement(this.searchAnalyticsApi, SearchAnalyticsApi.class);
            // Reached only when all sixteen fields are non-null; the constructor copies them, so
            // the builder may be changed or dropped afterwards without affecting the returned
            // component.
            return new DaggerHotelFeatureDependenciesComponent(this);
        }

        /**
         * Supplies the API behind application, appRouter, buildInfo, mrButler and
         * remoteConfigRepository; a null argument throws NullPointerException here.
         */
        public Builder applicationApi(ApplicationApi applicationApi) {
            this.applicationApi = Preconditions.checkNotNull(applicationApi);
            return this;
        }

        public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
            this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
            return this;
        }

        public Builder coreAccountDataSyncApi(CoreAccountDataSyncApi coreAccountDataSyncApi) {
            this.coreAccountDataSyncApi = Preconditions.checkNotNull(coreAccountDataSyncApi);
            return this;
        }

        public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
            this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
            return this;
        }

        public Builder coreFavoritesApi(CoreFavoritesApi coreFavoritesApi) {
            this.coreFavoritesApi = Preconditions.checkNotNull(coreFavoritesApi);
            return this;
        }

        public Builder coreFeedbackEmailApi(CoreFeedbackEmailApi coreFeedbackEmailApi) {
            this.coreFeedbackEmailApi = Preconditions.checkNotNull(coreFeedbackEmailApi);
            return this;
        }

        public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
            this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
            return this;
        }

        public Builder coreLocationApi(CoreLocationApi coreLocationApi) {
            this.coreLocationApi = Preconditions.checkNotNull(coreLocationApi);
            return this;
        }

        public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
            this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
            return this;
        }

        public Builder coreSearchApi(CoreSearchApi coreSearchApi) {
            this.coreSearchApi = Preconditions.checkNotNull(coreSearchApi);
            return this;
        }

        /**
         * Supplies the API behind six accessors; without it build() fails with
         * IllegalStateException.
         */
        public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
            this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
            return this;
        }

        public Builder featureNavigatorApi(FeatureNavigatorApi featureNavigatorApi) {
            this.featureNavigatorApi = Preconditions.checkNotNull(featureNavigatorApi);
            return this;
        }

        public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
            this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
            return this;
        }

        public Builder networkApi(NetworkApi networkApi) {
            this.networkApi = Preconditions.checkNotNull(networkApi);
            return this;
        }

        /**
         * Last of the sixteen setters; like the rest it rejects null immediately and returns this,
         * so calls can be chained in any order before build().
         */
        public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
            this.searchAnalyticsApi = Preconditions.checkNotNull(searchAnalyticsApi);
            return this;
        }
    }
}
