/*
 * Wires up the results screen: it assembles a ResultsPresenter and every object beneath it from
 * dependencies exposed by an AppComponent and one FragmentModule. Builder collects both inputs,
 * and build() refuses to proceed until each is set. Each getter constructs fresh instances on
 * every call. Leaf dependencies are pulled from appComponent and null-checked, while intermediate
 * ones are composed by calling sibling getters, so one getResultsPresenter call builds a whole
 * tree. Nothing is cached here, so any sharing between objects comes only from what appComponent
 * itself returns.
 */
package ru.cyvatix.screen.results.dependencies;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.core.snowplow.Snowplow;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository;
import ru.cyvatix.core.ads.AdvertisementHolder;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.hotels.HotelsSearchHelper;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.filters.OvernightStopoverChecker;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.smartcards.SmartCardsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor;
import ru.cyvatix.screen.results.ResultsInteractor;
import ru.cyvatix.screen.results.ResultsPresenter;
import ru.cyvatix.screen.results.ResultsRouter;
import ru.cyvatix.screen.results.stats.ResultsLegacyStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.results.stats.ResultsStatisticsInteractor;
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder;
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder;
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor;
import ru.cyvatix.search.CityNameProvider;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.MobileIntelligenceStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Dagger component for the results screen; holds only its two inputs and computes everything else
 * on demand.
 */
public final class DaggerResultsComponent implements ResultsComponent {
  /**
   * Source of every app-wide dependency used below; it is queried again on each getter call rather
   * than once at construction.
   */
  public final AppComponent appComponent;

  /**
   * Read only by getResultsRouter, to obtain the activity provider.
   */
  public final FragmentModule fragmentModule;

  /**
   * Reachable only through Builder.build, which has already verified both arguments are set, so no
   * checks are repeated here and construction does no other work.
   */
  private DaggerResultsComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  /**
   * Starts the only route to an instance; both appComponent and fragmentModule must be supplied
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Combines the places repository with an OvernightStopoverChecker that is created here on each
   * call instead of coming from appComponent.
   */
  public final SegmentViewModelBuilder getSegmentViewModelBuilder() {
    // checkNotNull throws NullPointerException with this message when appComponent returns null,
    // so a misconfigured app component fails while the graph is built, not later inside the view
    // model code.
    return new SegmentViewModelBuilder(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), new OvernightStopoverChecker());
  }

  /**
   * Sixteen positional constructor arguments whose order must match ResultsViewModelBuilder's
   * constructor exactly. placesRepository is requested twice per call: once here and once inside
   * getSegmentViewModelBuilder.
   */
  public final ResultsViewModelBuilder getResultsViewModelBuilder() {
    return new ResultsViewModelBuilder(Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.smartCardsLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directFlightsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.advertisementHolder(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.advertTicketRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.priceCalendarLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cityNameProvider(), "Cannot return null from a non-@Nullable component method"), getSegmentViewModelBuilder(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call nests a fresh ResultsViewModelBuilder, which in turn nests a fresh
   * SegmentViewModelBuilder and OvernightStopoverChecker, so one interactor call creates four
   * objects in total.
   */
  public final ResultsInteractor getResultsInteractor() {
    return new ResultsInteractor(Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.smartFiltersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directFlightsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.advertTicketRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileIntelligenceRepository(), "Cannot return null from a non-@Nullable component method"), getResultsViewModelBuilder(), Preconditions.checkNotNull(appComponent.searchInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only getter that touches fragmentModule; the activity provider comes from the module's
   * factory method, while navigation and hotel search helpers come from appComponent.
   */
  public final ResultsRouter getResultsRouter() {
    return new ResultsRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.hotelsSearchHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the two trackers, the referring-screen repository and the Application in this order;
   * BrowserStatistics below puts the Application first, so the two must not be swapped when
   * editing.
   */
  public final ResultsStatistics getResultsStatistics() {
    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the Amplitude tracker and the referring-screen repository.
   */
  public final MobileIntelligenceStatistics getMobileIntelligenceStatistics() {
    return new MobileIntelligenceStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same trackers and Application as ResultsStatistics plus Snowplow, with the Application as the
   * first argument.
   */
  public final BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.snowplow(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh BrowserStatistics for every instance, so two interactors never share one
   * created here.
   */
  public final PurchaseBrowserStatisticsInteractor getPurchaseBrowserStatisticsInteractor() {
    return new PurchaseBrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Nests getPurchaseBrowserStatisticsInteractor, giving a three-level chain:
   * TicketBuyStatisticsInteractor, then PurchaseBrowserStatisticsInteractor, then
   * BrowserStatistics.
   */
  public final TicketBuyStatisticsInteractor getTicketBuyStatisticsInteractor() {
    return new TicketBuyStatisticsInteractor(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getPurchaseBrowserStatisticsInteractor());
  }

  /**
   * One call builds six objects: this interactor, ResultsStatistics, MobileIntelligenceStatistics,
   * TicketBuyStatisticsInteractor, PurchaseBrowserStatisticsInteractor and BrowserStatistics.
   * referringScreenRepository is fetched four times along that tree and resultsStatsPersistentData
   * three times; whether those are the same instance depends entirely on appComponent.
   */
  public final ResultsStatisticsInteractor getResultsStatisticsInteractor() {
    return new ResultsStatisticsInteractor(getResultsStatistics(), getMobileIntelligenceStatistics(), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.advertTicketRepository(), "Cannot return null from a non-@Nullable component method"), getTicketBuyStatisticsInteractor(), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads SharedPreferences and the Application from appComponent directly, together with the
   * search repositories and GtmManager.
   */
  public final ResultsLegacyStatisticsInteractor getResultsLegacyStatisticsInteractor() {
    return new ResultsLegacyStatisticsInteractor(Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines device data, purchase repository, stats preferences and the database manager; it has
   * no sibling getters beneath it.
   */
  public final TicketBuyInteractor getTicketBuyInteractor() {
    return new TicketBuyInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry point marked as the ResultsComponent implementation. Every call returns an independent
   * presenter with its own interactors, router and statistics objects; only what appComponent
   * returns can be shared between two presenters.
   */
  @Override
  public ResultsPresenter getResultsPresenter() {
    // Java evaluates arguments left to right, so the interactor tree is built before the router
    // and statistics trees. A null from any appComponent method aborts with NullPointerException
    // before the presenter exists.
    return new ResultsPresenter(getResultsInteractor(), getResultsRouter(), getResultsStatisticsInteractor(), getResultsLegacyStatisticsInteractor(), Preconditions.checkNotNull(appComponent.advertisementHolder(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), getTicketBuyInteractor(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the two inputs; each setter returns this so calls can be chained in any order.
   */
  public static final class Builder {
    /**
     * Filled by appComponent(); build() checks it is non-null.
     */
    public AppComponent appComponent;

    /**
     * Filled by fragmentModule(); build() checks it is non-null.
     */
    public FragmentModule fragmentModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Rejects null immediately via checkNotNull; calling this again replaces the previously stored
     * module.
     */
    public Builder fragmentModule(FragmentModule module) {
      this.fragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same contract as fragmentModule(): null throws at once, and a second call overwrites the
     * first.
     */
    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails fast when an input was never supplied; checkBuilderRequirement throws
     * IllegalStateException naming the missing class.
     */
    public ResultsComponent build() {
      // Checked first, so when both inputs are absent the error names FragmentModule.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The builder keeps its fields after build(), so calling build() again yields another
      // component holding the same two inputs.
      return new DaggerResultsComponent(fragmentModule, appComponent);
    }
  }
}
