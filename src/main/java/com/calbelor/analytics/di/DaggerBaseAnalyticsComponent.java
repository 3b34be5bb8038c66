/*
 * Builds the analytics object graph from a dependencies object that supplies the application,
 * build info, an Amplitude client, AppsFlyer and a token string, and from module factories that
 * combine these into analytics preferences and four trackers. Each of those five results is
 * wrapped by DoubleCheck, so a component instance creates it at most once and returns the same
 * object afterwards. Callers get a component through Builder, which requires both a module and a
 * dependencies object. The constructor wires every provider through initialize before any accessor
 * can be called.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseAnalyticsComponent
implements BaseAnalyticsComponent {
    public Provider<AmplitudeClient> amplitudeClientProvider;

    public Provider<AnalyticsPreferences> provideAnalyticsPreferencesProvider;
    public Provider<AmplitudeTracker> provideAmplitudeTrackerProvider;
    public Provider<AppsflyerTracker> provideAppsflyerTrackerProvider;
    public Provider<FirebaseTracker> provideFirebaseTrackerProvider;
    public Provider<FlurryTracker> provideFlurryTrackerProvider;
    public Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;


    public Provider<Application> applicationProvider;
    public Provider<BuildInfo> buildInfoProvider;
    public Provider<AppsFlyer> appsFlyerProvider;
    public Provider<String> tokenProvider;
    public final BaseAnalyticsDependencies baseAnalyticsDependencies;

    /**
     * Stores the dependencies and wires all providers at once, so the component is fully usable as
     * soon as Builder.build returns; both arguments are non-null because Builder rejects null.
     */
    private DaggerBaseAnalyticsComponent(BaseAnalyticsModule baseAnalyticsModule, BaseAnalyticsDependencies baseAnalyticsDependenciesParam) {
        this.baseAnalyticsDependencies = baseAnalyticsDependenciesParam;
        this.initialize(baseAnalyticsModule, baseAnalyticsDependenciesParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory receives provider objects, not values: a provider field
     * must be assigned before it is passed on, or the factory captures null and fails only when a
     * tracker is first requested. Nothing is resolved here, since every get() is deferred until an
     * accessor is used.
     */
    @SuppressWarnings(value = {"unchecked", "rawtypes", "RedundantCast"})
    public final void initialize(final BaseAnalyticsModule baseAnalyticsModule, final BaseAnalyticsDependencies baseAnalyticsDependenciesParam) {
        this.applicationProvider = new ApplicationProvider(baseAnalyticsDependenciesParam);
        this.buildInfoProvider = new BuildInfoProvider(baseAnalyticsDependenciesParam);
        this.amplitudeClientProvider = new AmplitudeClientProvider(baseAnalyticsDependenciesParam);

        // Preferences are built from the application and cached, and the same cached provider is
        // handed to the Amplitude tracker factory, so whenever that factory reads preferences it
        // receives the instance that analyticsPreferences() returns.
        this.provideAnalyticsPreferencesProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory.create(baseAnalyticsModule, this.applicationProvider));
        this.provideAmplitudeTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAmplitudeTrackerFactory.create(baseAnalyticsModule, this.applicationProvider, this.buildInfoProvider, this.amplitudeClientProvider, this.provideAnalyticsPreferencesProvider));

        this.appsFlyerProvider = new AppsFlyerProvider(baseAnalyticsDependenciesParam);
        this.provideAppsflyerTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAppsflyerTrackerFactory.create(baseAnalyticsModule, this.appsFlyerProvider));
        this.tokenProvider = new TokenProvider(baseAnalyticsDependenciesParam);
        // The token is read from dependencies for both Firebase Analytics and the Firebase
        // tracker; Firebase Analytics is cached, and its provider feeds the tracker factory, so
        // the tracker sees that single cached object.
        this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory.create(baseAnalyticsModule, this.applicationProvider, this.tokenProvider));
        this.provideFirebaseTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideFirebaseTrackerFactory.create(baseAnalyticsModule, this.provideFirebaseAnalyticsProvider, this.tokenProvider));
        this.provideFlurryTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideFlurryTrackerFactory.create(baseAnalyticsModule, this.applicationProvider,this.buildInfoProvider));
    }



    /**
     * Each accessor delegates to a DoubleCheck provider: the first call builds the object through
     * its module factory, and later calls on this component return that same instance. Failures
     * such as a dependency returning null surface on that first call, not when the component is
     * built.
     */
    @Override
    public AmplitudeTracker amplitudeTracker() {
        return this.provideAmplitudeTrackerProvider.get();
    }

    @Override
    public AppsflyerTracker appsflyerTracker() {
        return provideAppsflyerTrackerProvider.get();
    }

    @Override
    public FirebaseTracker firebaseTracker() {
        return provideFirebaseTrackerProvider.get();
    }

    @Override
    public FlurryTracker flurryTracker() {
        return provideFlurryTrackerProvider.get();
    }

    @Override
    public AnalyticsPreferences analyticsPreferences() {
        return provideAnalyticsPreferencesProvider.get();
    }


    /**
     * Adapts one dependency method to a Provider. get() calls the dependencies object on every
     * call rather than caching, and throws NullPointerException with the given message when the
     * result is null. The four providers below follow the same pattern for AppsFlyer, the token,
     * build info and the application.
     */
    private static class AmplitudeClientProvider implements Provider<AmplitudeClient> {
        public final BaseAnalyticsDependencies baseAnalyticsDependencies;

        public AmplitudeClientProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
            this.baseAnalyticsDependencies = baseAnalyticsDependencies;
        }

        @Override
        public AmplitudeClient get() {
            return Preconditions.checkNotNull(this.baseAnalyticsDependencies.amplitudeClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppsFlyerProvider implements Provider<AppsFlyer> {
        public final BaseAnalyticsDependencies baseAnalyticsDependencies;

        public AppsFlyerProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
            this.baseAnalyticsDependencies = baseAnalyticsDependencies;
        }

        @Override
        public AppsFlyer get() {
            return Preconditions.checkNotNull(this.baseAnalyticsDependencies.appsFlyer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class TokenProvider implements Provider<String> {
        public final BaseAnalyticsDependencies baseAnalyticsDependencies;

        public TokenProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
            this.baseAnalyticsDependencies = baseAnalyticsDependencies;
        }

        @Override
        public String get() {
            return Preconditions.checkNotNull(this.baseAnalyticsDependencies.token(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BuildInfoProvider implements Provider<BuildInfo> {
        public final BaseAnalyticsDependencies baseAnalyticsDependencies;

        public BuildInfoProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
            this.baseAnalyticsDependencies = baseAnalyticsDependencies;
        }

        @Override
        public BuildInfo get() {
            return Preconditions.checkNotNull(this.baseAnalyticsDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        public final BaseAnalyticsDependencies baseAnalyticsDependencies;

        public ApplicationProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
            this.baseAnalyticsDependencies = baseAnalyticsDependencies;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(this.baseAnalyticsDependencies.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs; the setters may be called in any order and each returns
     * the builder for chaining.
     */
    public static final class Builder {
        public BaseAnalyticsModule baseAnalyticsModule;
        public BaseAnalyticsDependencies baseAnalyticsDependencies;

        private Builder() {
        }

        public Builder baseAnalyticsModule(BaseAnalyticsModule baseAnalyticsModule) {
            // Null is rejected here with NullPointerException, so at build time an unset field can
            // only mean this setter was never called; the dependencies setter below behaves the
            // same way.
            this.baseAnalyticsModule = Preconditions.checkNotNull(baseAnalyticsModule);
            return this;
        }

        public Builder baseAnalyticsDependencies(BaseAnalyticsDependencies baseAnalyticsDependencies) {
            this.baseAnalyticsDependencies = Preconditions.checkNotNull(baseAnalyticsDependencies);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if either the module or the
         * dependencies was never set; otherwise returns a new, fully wired component on each call.
         */
        public BaseAnalyticsComponent build() {
            Preconditions.checkBuilderRequirement(this.baseAnalyticsModule, BaseAnalyticsModule.class);
            Preconditions.checkBuilderRequirement(this.baseAnalyticsDependencies, BaseAnalyticsDependencies.class);
            return new DaggerBaseAnalyticsComponent(this.baseAnalyticsModule, this.baseAnalyticsDependencies);
        }
    }
}
