/*
 * Assembles the app's screen navigators from five upstream API objects supplied through Builder.
 * build checks that every API was set, and the constructor then stores the application API and
 * runs initialize, which wraps each needed API getter in a Provider and feeds those into the
 * per-navigator factories. Six navigators are wrapped in DoubleCheck, so each is built on first
 * request and then reused for the life of this component, while the rate-us navigator is built
 * anew on every call. The nested Provider classes defer each API getter call until a value is
 * needed and reject null results.
 */
package com.calbelor.navigator;

import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScreenNavigatorComponent implements ScreenNavigatorComponent {
    /**
     * Kept as a field, unlike the other four APIs, because getImpl reads the router from it
     * directly on every call, outside the providers built in initialize.
     */
    public final ApplicationApi applicationApi;

    /**
     * The navigator providers are assigned once in initialize and read by the matching accessor
     * methods below.
     */
    public Provider<AuthScreenNavigatorImpl> authScreenNavigatorImplProvider;

    public Provider<DeveloperScreenNavigatorImpl> developerScreenNavigatorImplProvider;

    /**
     * implProvider through implProvider4 hold, in that order, the hotel, location picker, search
     * form and search starter navigators.
     */
    public Provider<HotelScreenNavigator.Impl> implProvider;

    public Provider<LocationPickerScreenNavigator.Impl> implProvider2;

    public Provider<SearchFormScreenNavigator.Impl> implProvider3;

    public Provider<SearchStarterNavigator.Impl> implProvider4;

    /**
     * The adapters over the upstream APIs are not cached, so each get call goes back to the API
     * getter.
     */
    public Provider<AppRouter> appRouterProvider;

    public Provider<StringProvider> stringProvider;

    public Provider<AppAnalyticsData> appAnalyticsDataProvider;

    public Provider<ProfilePreferences> profilePreferencesProvider;

    public Provider<SearchPreferences> searchPreferencesProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that all five
     * arguments are non-null.
     */
    private DaggerScreenNavigatorComponent(ApplicationApi applicationApiParam,
            AppAnalyticsApi appAnalyticsApiParam, CoreProfileApi coreProfileApiParam,
            CoreUtilsApi coreUtilsApiParam, CalbelorSdkApi calbelorSdkApiParam) {
        this.applicationApi = applicationApiParam;
        // Must run here before any accessor can be used, since every provider field stays null
        // until initialize assigns it.
        initialize(applicationApiParam, appAnalyticsApiParam, coreProfileApiParam, coreUtilsApiParam, calbelorSdkApiParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new rate-us navigator each time, with the router taken straight from the
     * application API; a null router makes checkNotNull throw NullPointerException carrying the
     * given message.
     */
    public final RateUsScreenNavigator.Impl getImpl() {
        return new RateUsScreenNavigator.Impl(Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    public final void initialize(final ApplicationApi applicationApiParam,
            final AppAnalyticsApi appAnalyticsApiParam, final CoreProfileApi coreProfileApiParam,
            final CoreUtilsApi coreUtilsApiParam, final CalbelorSdkApi calbelorSdkApiParam) {
        // The router and string adapters are assigned first because the factory calls below
        // capture the current field values; moving these lines later would hand null providers to
        // those factories.
        this.appRouterProvider = new ApplicationApiAppRouterProvider(applicationApiParam);
        this.stringProvider = new CoreUtilsApiStringProvider(coreUtilsApiParam);
        // DoubleCheck makes the wrapped factory run at most once, even under concurrent first
        // calls, and returns the same navigator afterwards.
        this.authScreenNavigatorImplProvider = DoubleCheck.provider(AuthScreenNavigatorImpl_Factory.create(appRouterProvider, stringProvider));
        // The developer navigator has no inputs, so create returns the shared stateless factory
        // INSTANCE.
        this.developerScreenNavigatorImplProvider = DoubleCheck.provider(DeveloperScreenNavigatorImpl_Factory.create());
        // The hotel, location picker and search form navigators all share this one router adapter.
        this.implProvider = DoubleCheck.provider(HotelScreenNavigator_Impl_Factory.create(appRouterProvider));
        this.implProvider2 = DoubleCheck.provider(LocationPickerScreenNavigator_Impl_Factory.create(appRouterProvider));
        this.implProvider3 = DoubleCheck.provider(SearchFormScreenNavigator_Impl_Factory.create(appRouterProvider));
        // These four adapters must be set before implProvider4 is built below, because its factory
        // captures them at creation.
        this.appAnalyticsDataProvider = new AppAnalyticsApiAppAnalyticsDataProvider(appAnalyticsApiParam);
        this.profilePreferencesProvider = new CoreProfileApiProfilePreferencesProvider(coreProfileApiParam);
        this.searchPreferencesProvider = new CalbelorSdkApiSearchPreferencesProvider(calbelorSdkApiParam);
        this.searchRepositoryProvider = new CalbelorSdkApiSearchRepositoryProvider(calbelorSdkApiParam);
        // The arguments follow the factory's parameter order: analytics data, router, profile
        // preferences, search preferences, search repository.
        this.implProvider4 = DoubleCheck.provider(SearchStarterNavigator_Impl_Factory.create(appAnalyticsDataProvider, appRouterProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider));
    }

    @Override
    public AuthScreenNavigator authScreenNavigator() {
        // The first call builds and caches the auth navigator, and later calls return that same
        // object; the hotel, location picker, search form, search starter and developer accessors
        // behave the same way.
        return authScreenNavigatorImplProvider.get();
    }

    @Override
    public DeveloperScreenNavigator developerScreenNavigator() {
        return developerScreenNavigatorImplProvider.get();
    }

    @Override
    public HotelScreenNavigator hotelScreenNavigator() {
        return implProvider.get();
    }

    @Override
    public LocationPickerScreenNavigator locationPickerScreenNavigator() {
        return implProvider2.get();
    }

    @Override
    public RateUsScreenNavigator rateUsScreenNavigator() {
        // Unlike the other accessors this one is not cached, so each call returns a distinct
        // instance.
        return getImpl();
    }

    @Override
    public SearchFormScreenNavigator searchFormScreenNavigator() {
        return implProvider3.get();
    }

    @Override
    public SearchStarterNavigator searchStarterNavigator() {
        return implProvider4.get();
    }

    /**
     * Collects the five APIs. Each setter rejects null at once with NullPointerException, the
     * setters may be called in any order, and a repeated call replaces the earlier value.
     */
    public static final class Builder {
        public ApplicationApi applicationApi;

        public AppAnalyticsApi appAnalyticsApi;

        public CoreProfileApi coreProfileApi;

        public CoreUtilsApi coreUtilsApi;

        public CalbelorSdkApi calbelorSdkApi;

        private Builder() {
        }

        public Builder applicationApi(ApplicationApi applicationApi) {
            this.applicationApi = Preconditions.checkNotNull(applicationApi);
            return this;
        }

        public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
            this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
            return this;
        }

        public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
            this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
            return this;
        }

        public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
            this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
            return this;
        }

        public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
            this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the API class that was never
         * set; the checks run in the listed order, so when several are missing only the first of
         * them is reported.
         */
        public ScreenNavigatorComponent build() {
            Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
            Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
            Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
            Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
            Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
            return new DaggerScreenNavigatorComponent(applicationApi, appAnalyticsApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
        }
    }

    /**
     * Reads the router from the application API on every get and throws NullPointerException if
     * the API returns null.
     */
    private static class ApplicationApiAppRouterProvider implements Provider<AppRouter> {
        public final ApplicationApi applicationApi;

        public ApplicationApiAppRouterProvider(ApplicationApi applicationApi) {
            this.applicationApi = applicationApi;
        }

        @Override
        public AppRouter get() {
            return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the string provider from the utils API on each get and rejects a null result.
     */
    private static class CoreUtilsApiStringProvider implements Provider<StringProvider> {
        public final CoreUtilsApi coreUtilsApi;

        public CoreUtilsApiStringProvider(CoreUtilsApi coreUtilsApi) {
            this.coreUtilsApi = coreUtilsApi;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads analytics data from the analytics API on each get and rejects a null result.
     */
    private static class AppAnalyticsApiAppAnalyticsDataProvider implements Provider<AppAnalyticsData> {
        public final AppAnalyticsApi appAnalyticsApi;

        public AppAnalyticsApiAppAnalyticsDataProvider(AppAnalyticsApi appAnalyticsApi) {
            this.appAnalyticsApi = appAnalyticsApi;
        }

        @Override
        public AppAnalyticsData get() {
            return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads profile preferences from the profile API on each get and rejects a null result.
     */
    private static class CoreProfileApiProfilePreferencesProvider implements Provider<ProfilePreferences> {
        public final CoreProfileApi coreProfileApi;

        public CoreProfileApiProfilePreferencesProvider(CoreProfileApi coreProfileApi) {
            this.coreProfileApi = coreProfileApi;
        }

        @Override
        public ProfilePreferences get() {
            return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads search preferences from the SDK API on each get and rejects a null result.
     */
    private static class CalbelorSdkApiSearchPreferencesProvider implements Provider<SearchPreferences> {
        public final CalbelorSdkApi calbelorSdkApi;

        public CalbelorSdkApiSearchPreferencesProvider(CalbelorSdkApi calbelorSdkApi) {
            this.calbelorSdkApi = calbelorSdkApi;
        }

        @Override
        public SearchPreferences get() {
            return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the search repository from the SDK API on each get and rejects a null result.
     */
    private static class CalbelorSdkApiSearchRepositoryProvider implements Provider<SearchRepository> {
        public final CalbelorSdkApi calbelorSdkApi;

        public CalbelorSdkApiSearchRepositoryProvider(CalbelorSdkApi calbelorSdkApi) {
            this.calbelorSdkApi = calbelorSdkApi;
        }

        @Override
        public SearchRepository get() {
            return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
