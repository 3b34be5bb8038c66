/*
 * Assembles the agencies screen presenter and everything beneath it from three sources: a fragment
 * module, an agencies module and an application-wide component that supplies shared services. The
 * builder collects these, checks the required ones and hands them to the private constructor,
 * after which they never change. Each getter builds a fresh object on every call, pulling services
 * from the application component and calling sibling getters for the pieces assembled here. One
 * presenter request therefore walks down through the interactor, composer, router and statistics
 * chains, and nothing is cached between calls.
 */
package ru.cyvatix.screen.agencies.dependency;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.core.snowplow.Snowplow;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.screen.agencies.presenter.AgenciesPresenter;
import ru.cyvatix.screen.agencies.router.AgenciesRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor;
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * getAgenciesPresenter is the method marked as an override; the other getters build the pieces of
 * its graph.
 */
public final class DaggerResultAgenciesComponent implements ResultAgenciesComponent {
    public final FragmentModule fragmentModule;
    public final ResultAgenciesModule resultAgenciesModule;
    public final AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * fragment module or application component.
     */
    private DaggerResultAgenciesComponent(FragmentModule fragmentModuleParam, ResultAgenciesModule resultAgenciesModuleParam, AppComponent appComponentParam) {

        this.appComponent = appComponentParam;
        this.resultAgenciesModule = resultAgenciesModuleParam;
        this.fragmentModule = fragmentModuleParam;

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Any application-component getter that returns null fails here with a NullPointerException
     * carrying the quoted message, rather than passing null into a constructor. Each call creates
     * a new repository, so the composer built for one presenter gets its own instance.
     */
    public final AutofillRepository getAutofillRepository() {
        return new AutofillRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Calls getAutofillRepository, so each new composer also triggers a new repository build.
     */
    public final AgenciesViewModelComposer getAgenciesViewModelComposer() {
        return new AgenciesViewModelComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getAutofillRepository(), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Construction is handed to the factory's static method together with the agencies module, so
     * however that module creates the interactor applies here. The composer argument is built
     * fresh through getAgenciesViewModelComposer. For example, one call asks the application
     * component for remoteConfigRepository and appBuildInfo twice each: once for the composer and
     * once for the interactor.
     */
    public final AgenciesInteractor getAgenciesInteractor() {
        return ResultAgenciesModule_ProvideAgenciesInteractorFactory.provideAgenciesInteractor(resultAgenciesModule, Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), getAgenciesViewModelComposer(), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The activity provider comes from the fragment module through its factory method, which ties
     * the router to the fragment module the component was built with.
     */
    public final AgenciesRouter getAgenciesRouter() {
        return new AgenciesRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Draws only on application-wide services, so unlike the router it does not depend on the
     * fragment module.
     */
    public final TicketBuyInteractor getTicketBuyInteractor() {
        return new TicketBuyInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Reached from the presenter only through getPurchaseBrowserStatisticsInteractor.
     */
    public final BrowserStatistics getBrowserStatistics() {
        return new BrowserStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.snowplow(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Calls getBrowserStatistics for its second argument, so each statistics interactor gets its
     * own new BrowserStatistics.
     */
    public final PurchaseBrowserStatisticsInteractor getPurchaseBrowserStatisticsInteractor() {
        return new PurchaseBrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Last link of the statistics chain. Building one also builds a purchase browser statistics
     * interactor and, through that, a BrowserStatistics object.
     */
    public final TicketBuyStatisticsInteractor getTicketBuyStatisticsInteractor() {
        return new TicketBuyStatisticsInteractor(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getPurchaseBrowserStatisticsInteractor());
    }

    @Override
    public AgenciesPresenter getAgenciesPresenter() {
        // Root of the graph. Java evaluates the arguments left to right, so the interactor chain
        // is built first, then the router, the ticket buy interactor and the statistics chain.
        // deviceDataProvider is requested three times per call: through the composer, through the
        // ticket buy interactor and here. Calling this twice yields two presenters that share none
        // of the objects built in this class.
        return new AgenciesPresenter(getAgenciesInteractor(), getAgenciesRouter(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getTicketBuyInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), getTicketBuyStatisticsInteractor(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Setters reject a null argument at once, while build checks whether the required dependencies
     * were supplied at all.
     */
    public static final class Builder {
        public FragmentModule fragmentModule;
        public ResultAgenciesModule resultAgenciesModule;
        public AppComponent appComponent;

        private Builder() {}

        public Builder fragmentModule(FragmentModule fragmentModuleParam) {
            fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * The fragment module and application component are required. If either was never set,
         * build throws an IllegalStateException naming the missing class. The agencies module is
         * optional and gets a default instance when its field is still null.
         */
        public ResultAgenciesComponent build() {
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            if (resultAgenciesModule == null) {
                resultAgenciesModule = new ResultAgenciesModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new DaggerResultAgenciesComponent(fragmentModule, resultAgenciesModule, appComponent);
        }
    }
}
