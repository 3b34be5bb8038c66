/*
 * Assembles the ticket details screen's presenter from services exposed by an application-level
 * component and a fragment module. The Builder collects both parts and build() creates the
 * component, whose constructor stores them and runs initialize to set up the provider fields.
 * getTicketDetailsPresenter calls the factory methods in turn, and each builds fresh interactors,
 * routers and statistics objects, pulling most dependencies from appComponent behind a non-null
 * check. Only TicketHintsRepository and ProposalTicketStorage go through DoubleCheck, so one
 * instance of each is shared by everything a single component builds. The provider fields must be
 * set by initialize before any getter runs, and the constructor guarantees that order.
 */
package ru.cyvatix.screen.ticketdetails.dependency;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.saleup.SaleUpRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.ticket.ShortUrlRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository_Factory;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage_Factory;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.ticket.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketStatsInteractor;
import ru.cyvatix.screen.ticketdetails.presenter.TicketDetailsPresenter;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * One instance per built component; the two memoized providers share their objects only within
 * this instance, so two components built by separate Builder calls each get their own
 * TicketHintsRepository and ProposalTicketStorage.
 */
public final class DaggerTicketDetailsComponent implements TicketDetailsComponent {
  /**
   * Assigned in initialize, not by field initializers, so it is null until initialize runs; the
   * constructor calls initialize before returning, so callers never see it unset.
   */
  public Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<DeviceDataProvider> deviceDataProvider;

  /**
   * Like its siblings here, this provider does not cache: each get() asks appComponent again.
   */
  public Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  public Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  /**
   * Memoized through DoubleCheck, so the first get() builds the repository from the five providers
   * above and every later get() returns that same object.
   */
  public Provider<TicketHintsRepository> ticketHintsRepositoryProvider;

  /**
   * Only ProposalTicketStorage_Factory consumes this provider; the factory methods below call
   * appComponent.searchDataRepository() directly instead.
   */
  public Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Memoized, so getTicketDetailsInteractor, getTicketSharingInteractor,
   * getTicketBuyParamsComposer and getTicketStatsInteractor all receive the same storage object
   * from one component.
   */
  public Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  /**
   * Source of most dependencies; every factory method queries it again on each call instead of
   * holding results.
   */
  public final AppComponent appComponent;

  /**
   * Read only by the two router factories, which pass it to
   * FragmentModule_ProvideMainActivityProviderFactory on every call.
   */
  public final FragmentModule fragmentModule;

  /**
   * Private, so instances come only from Builder.build, which has already checked both parts are
   * present. The fields are assigned before initialize, though initialize works from its own
   * parameters.
   */
  private DaggerTicketDetailsComponent(FragmentModule fragmentModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.fragmentModule = fragmentModule;
    initialize(fragmentModule, appComponent);
  }

  /**
   * Entry point for creating the component; a fresh Builder starts with both parts null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new interactor on each call, including a new no-argument SaleUpRepository. Arguments
   * are evaluated left to right, so the first appComponent method that returns null makes
   * checkNotNull throw NullPointerException with that message before any later argument is
   * fetched. The first call here can also trigger creation of the memoized hints repository and
   * proposal storage.
   */
  public final TicketDetailsInteractor getTicketDetailsInteractor() {
    return new TicketDetailsInteractor(
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.subscriptionTasksRepository(),
            "Cannot return null from a non-@Nullable component method"),
        new SaleUpRepository(),
        ticketHintsRepositoryProvider.get(),
        Preconditions.checkNotNull(
            appComponent.commonSubscriptionsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.ticketSubscriptionsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.statsPrefsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.planesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchManager(),
            "Cannot return null from a non-@Nullable component method"),
        proposalTicketStorageProvider.get(),
        Preconditions.checkNotNull(
            appComponent.baggageInfoRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.remoteConfigRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.advertisementHolder(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.localeRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.appBuildInfo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new repository around appComponent's URL shortener on each call; getTicketSharingInteractor
   * builds its own through this method.
   */
  public final ShortUrlRepository getShortUrlRepository() {
    return new ShortUrlRepository(
        Preconditions.checkNotNull(
            appComponent.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets a fresh ShortUrlRepository but the shared ProposalTicketStorage, so sharing works on the
   * same stored proposal as the other interactors.
   */
  public final TicketSharingInteractor getTicketSharingInteractor() {
    return new TicketSharingInteractor(
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getShortUrlRepository(),
        proposalTicketStorageProvider.get());
  }

  /**
   * New composer per call; it also receives the shared ProposalTicketStorage.
   */
  public final TicketBuyParamsComposer getTicketBuyParamsComposer() {
    return new TicketBuyParamsComposer(
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"),
        proposalTicketStorageProvider.get());
  }

  /**
   * The main activity provider comes from a static factory call on fragmentModule each time, with
   * no caching on this side.
   */
  public final TicketDetailsRouter getTicketDetailsRouter() {
    return new TicketDetailsRouter(
        Preconditions.checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"),
        FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(
            fragmentModule),
        Preconditions.checkNotNull(
            appComponent.hotelsSearchHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the application, the fragment module's main activity provider and the referring
   * screen repository; nothing is reused between calls.
   */
  public final TicketMailRouter getTicketMailRouter() {
    return new TicketMailRouter(
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(
            fragmentModule),
        Preconditions.checkNotNull(
            appComponent.referringScreenRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new statistics object per call; getTicketStatsInteractor builds its own instance through
   * this method.
   */
  public final ResultsStatistics getResultsStatistics() {
    return new ResultsStatistics(
        Preconditions.checkNotNull(
            appComponent.amplitudeTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.firebaseTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.referringScreenRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built per call; getPurchaseBrowserStatisticsInteractor is its caller here.
   */
  public final BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.amplitudeTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.firebaseTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.snowplow(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds its own BrowserStatistics, so each interactor from this method holds a separate one.
   */
  public final PurchaseBrowserStatisticsInteractor getPurchaseBrowserStatisticsInteractor() {
    return new PurchaseBrowserStatisticsInteractor(
        Preconditions.checkNotNull(
            appComponent.asAppStatistics(),
            "Cannot return null from a non-@Nullable component method"),
        getBrowserStatistics(),
        Preconditions.checkNotNull(
            appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.browserStatisticsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resultsStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a nested PurchaseBrowserStatisticsInteractor, which in turn builds a BrowserStatistics;
   * nothing in this chain is shared between calls.
   */
  public final TicketBuyStatisticsInteractor getTicketBuyStatisticsInteractor() {
    return new TicketBuyStatisticsInteractor(
        Preconditions.checkNotNull(
            appComponent.browserStatisticsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.referringScreenRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resultsStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        getPurchaseBrowserStatisticsInteractor());
  }

  /**
   * One call builds a whole chain: a ResultsStatistics plus a TicketBuyStatisticsInteractor, which
   * holds a PurchaseBrowserStatisticsInteractor, which holds a BrowserStatistics. Only the
   * ProposalTicketStorage passed in is shared with the other interactors.
   */
  public final TicketStatsInteractor getTicketStatsInteractor() {
    return new TicketStatsInteractor(
        Preconditions.checkNotNull(
            appComponent.resultsStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        getResultsStatistics(),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getTicketBuyStatisticsInteractor(),
        proposalTicketStorageProvider.get(),
        Preconditions.checkNotNull(
            appComponent.filtersStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.planesRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: the five providers must be assigned before TicketHintsRepository_Factory.create
   * captures them, and searchDataRepositoryProvider before ProposalTicketStorage_Factory.create.
   * Moving a factory call above its inputs would hand it null providers.
   */
  public final void initialize(FragmentModule module, AppComponent component) {
    // Each adapter below wraps one appComponent method as a Provider so it can be passed to the
    // factories.
    this.mobileIntelligenceServiceProvider =
        new MobileIntelligenceServiceProvider(component);
    this.appPreferencesProvider = new AppPreferencesProvider(component);
    this.deviceDataProvider = new DeviceDataProviderProvider(component);
    this.mobileIntelligenceRepositoryProvider =
        new MobileIntelligenceRepositoryProvider(component);
    this.baggageInfoRepositoryProvider = new BaggageInfoRepositoryProvider(component);
    // DoubleCheck creates lazily, so the five appComponent calls behind these providers happen on
    // the first get(), not when the component is built.
    this.ticketHintsRepositoryProvider =
        DoubleCheck.provider(
            TicketHintsRepository_Factory.create(
                mobileIntelligenceServiceProvider,
                appPreferencesProvider,
                deviceDataProvider,
                mobileIntelligenceRepositoryProvider,
                baggageInfoRepositoryProvider));
    this.searchDataRepositoryProvider = new SearchDataRepositoryProvider(component);
    // Same lazy, once-only creation as the hints repository; ProposalTicketStorage_Factory reads
    // appComponent's search data repository through the adapter on first use.
    this.proposalTicketStorageProvider =
        DoubleCheck.provider(ProposalTicketStorage_Factory.create(searchDataRepositoryProvider));
  }

  /**
   * Each call builds a whole new presenter graph; two calls give two presenters that share only
   * the memoized hints repository and proposal storage. Any appComponent method returning null
   * stops construction with NullPointerException.
   */
  @Override
  public TicketDetailsPresenter getTicketDetailsPresenter() {
    return new TicketDetailsPresenter(
        getTicketDetailsInteractor(),
        getTicketSharingInteractor(),
        getTicketBuyParamsComposer(),
        getTicketDetailsRouter(),
        getTicketMailRouter(),
        getTicketStatsInteractor(),
        Preconditions.checkNotNull(
            appComponent.advertisementHolder(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.asAppStatistics(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both setters reject null at once, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    public AppComponent appComponent;

    public FragmentModule fragmentModule;

    private Builder() {}

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Throws NullPointerException here for null, so a missing module is reported at the setter
      // rather than at build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TicketDetailsComponent build() {
      // Throws IllegalStateException naming the class if a setter was never called; fragmentModule
      // is checked first, so with both missing the error names FragmentModule.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() returns a separate component with its own memoized objects.
      return new DaggerTicketDetailsComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts appComponent.mobileIntelligenceService() for TicketHintsRepository_Factory; it does not
   * cache, so each get() calls appComponent again.
   */
  private static class MobileIntelligenceServiceProvider
      implements Provider<MobileIntelligenceApi.Service> {
    public final AppComponent appComponent;

    public MobileIntelligenceServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileIntelligenceApi.Service get() {
      // A null from appComponent becomes a NullPointerException carrying this message instead of a
      // null being passed into the repository.
      return Preconditions.checkNotNull(
          appComponent.mobileIntelligenceService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds appComponent.appPreferences() to the hints repository factory, queried on each get().
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public AppPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps appComponent.deviceDataProvider(); the factory methods above call that method directly
   * instead of going through this adapter.
   */
  private static class DeviceDataProviderProvider implements Provider<DeviceDataProvider> {
    public final AppComponent appComponent;

    public DeviceDataProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(
          appComponent.deviceDataProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the mobile intelligence repository to the hints repository factory, with the same
   * non-null check on every get().
   */
  private static class MobileIntelligenceRepositoryProvider
      implements Provider<MobileIntelligenceRepository> {
    public final AppComponent appComponent;

    public MobileIntelligenceRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileIntelligenceRepository get() {
      return Preconditions.checkNotNull(
          appComponent.mobileIntelligenceRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives the hints repository factory its baggage info repository; getTicketDetailsInteractor
   * asks appComponent for that repository separately.
   */
  private static class BaggageInfoRepositoryProvider implements Provider<BaggageInfoRepository> {
    public final AppComponent appComponent;

    public BaggageInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BaggageInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.baggageInfoRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Sole input to ProposalTicketStorage_Factory; with the DoubleCheck wrapper in front, get() runs
   * only once per component.
   */
  private static class SearchDataRepositoryProvider implements Provider<SearchDataRepository> {
    public final AppComponent appComponent;

    public SearchDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.searchDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
