/*
 * Wires the searching screen's object graph. The builder takes a fragment module and an app-wide
 * component, and every getter builds a fresh instance with new, pulling shared dependencies from
 * the app component and building intermediate objects through sibling getters. Nothing is cached,
 * so getSearchingPresenter, the one interface method, rebuilds its whole subtree on each call.
 * Call builder(), set both inputs, then build(); every value fetched from the app component is
 * null-checked, and a null result throws with the component-method message instead of reaching a
 * constructor.
 */
package ru.cyvatix.screen.searching;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchingSettingsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.waitinghints.WaitingHintsRepository;
import ru.cyvatix.repositories.whatsnew.WhatsNewRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.MobileIntelligenceStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppCrashHandler;

public final class DaggerSearchingComponent implements SearchingComponent {
    /**
     * Source of app-wide dependencies such as preferences, repositories and statistics trackers;
     * getters read from it at call time, not once at construction.
     */
    public final AppComponent appComponent;

    /**
     * Only read by getSearchingRouter, which passes it to the activity-provider factory.
     */
    public final FragmentModule fragmentModule;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected null for
     * both arguments.
     */
    private DaggerSearchingComponent(
            FragmentModule fragmentModuleParam,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.fragmentModule = fragmentModuleParam;

    }

    /**
     * Starts a fresh Builder with both inputs unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Uses deviceDataProvider from the app component; a null there throws a NullPointerException
     * with the message below instead of building a composer.
     */
    public final NetworkErrorStringComposer getNetworkErrorStringComposer() {
        return new NetworkErrorStringComposer(
                Preconditions.checkNotNull(
                        appComponent.deviceDataProvider(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Combines the Amplitude tracker and the referring-screen repository;
     * getSearchingStatsInteractor calls this, so every stats interactor gets its own statistics
     * object.
     */
    public final MobileIntelligenceStatistics getMobileIntelligenceStatistics() {
        return new MobileIntelligenceStatistics(
                Preconditions.checkNotNull(
                        appComponent.amplitudeTracker(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.referringScreenRepository(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called twice while building a presenter, once inside getRateInteractor and once directly, so
     * the presenter and its rate interactor hold two separate SearchingStatsInteractor instances,
     * each with its own MobileIntelligenceStatistics.
     */
    public final SearchingStatsInteractor getSearchingStatsInteractor() {
        return new SearchingStatsInteractor(
                Preconditions.checkNotNull(
                        appComponent.asAppStatistics(),
                        "Cannot return null from a non-@Nullable component method"),
                getMobileIntelligenceStatistics(),
                Preconditions.checkNotNull(
                        appComponent.resultsStatsPersistentData(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds its stats interactor through getSearchingStatsInteractor rather than sharing one, and
     * takes build info and the crash handler straight from the app component.
     */
    public final RateInteractor getRateInteractor() {
        return new RateInteractor(
                Preconditions.checkNotNull(
                        appComponent.statsPrefsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.appBuildInfo(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.appCrashHandler(),
                        "Cannot return null from a non-@Nullable component method"),
                getSearchingStatsInteractor());
    }

    /**
     * Builds a new repository around the SharedPreferences returned by the app component on every
     * call.
     */
    public final SearchingSettingsRepository getSearchingSettingsRepository() {
        return new SearchingSettingsRepository(
                Preconditions.checkNotNull(
                        appComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs the application, preferences and build info, all from the app component and
     * null-checked in argument order, so the first null one decides which check throws.
     */
    public final WhatsNewRepository getWhatsNewRepository() {
        return new WhatsNewRepository(
                Preconditions.checkNotNull(
                        appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.appBuildInfo(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Combines the locale and remote-config repositories; getSearchingInteractor is its only
     * caller in this class.
     */
    public final WaitingHintsRepository getWaitingHintsRepository() {
        return new WaitingHintsRepository(
                Preconditions.checkNotNull(
                        appComponent.localeRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.remoteConfigRepository(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Largest constructor here: thirteen arguments, three built by sibling getters (settings,
     * what's-new and waiting-hints repositories) and ten fetched from the app component.
     * SharedPreferences is passed directly here as well as inside the settings repository.
     */
    public final SearchingInteractor getSearchingInteractor() {
        return new SearchingInteractor(
                Preconditions.checkNotNull(
                        appComponent.searchManager(),
                        "Cannot return null from a non-@Nullable component method"),
                getSearchingSettingsRepository(),
                Preconditions.checkNotNull(
                        appComponent.placesRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.directFlightsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                getWhatsNewRepository(),
                getWaitingHintsRepository(),
                Preconditions.checkNotNull(
                        appComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.searchParamsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.deviceDataProvider(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.ticketSubscriptionsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.directionSubscriptionsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.commonSubscriptionsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.searchInfo(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The only getter that uses fragmentModule: the factory call turns it into the activity
     * provider, paired with the app-wide router.
     */
    public final SearchingRouter getSearchingRouter() {
        return new SearchingRouter(
                FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule),
                Preconditions.checkNotNull(
                        appComponent.appRouter(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Entry point declared by SearchingComponent; assembles nine arguments, five from getters in
     * this class and four from the app component, so one call builds the rate, searching and stats
     * interactors, the router and the error composer anew.
     */
    @Override
    public SearchingPresenter getSearchingPresenter() {
        return new SearchingPresenter(
                Preconditions.checkNotNull(
                        appComponent.appPreferences(),
                        "Cannot return null from a non-@Nullable component method"),
                getNetworkErrorStringComposer(),
                Preconditions.checkNotNull(
                        appComponent.eventBus(),
                        "Cannot return null from a non-@Nullable component method"),
                getRateInteractor(),
                getSearchingInteractor(),
                getSearchingRouter(),
                getSearchingStatsInteractor(),
                Preconditions.checkNotNull(
                        appComponent.searchParamsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.appBuildInfo(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Collects the two required inputs; setters return this for chaining and may be called in any
     * order, but build() fails unless both were set.
     */
    public static final class Builder {
        public FragmentModule fragmentModule;

        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once via checkNotNull, so a missing module is caught here rather than
         * later in a getter.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * Same null rule as fragmentModule; calling it again replaces the earlier component.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SearchingComponent build() {
            // Throws if fragmentModule was never set; checked before appComponent, so when both
            // are missing the module is the one reported.
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Passes the module first to match the private constructor's parameter order, the
            // reverse of the field order.
            return new DaggerSearchingComponent(fragmentModule, appComponent);
        }
    }
}
