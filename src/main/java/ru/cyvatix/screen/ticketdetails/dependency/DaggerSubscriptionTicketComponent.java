/*
 * Assembles a SubscriptionTicketPresenter from an AppComponent and a FragmentModule. Builder.build
 * checks that both were supplied and calls the private constructor, which stores them and runs
 * initialize to set up provider adapters and a memoised TicketHintsRepository provider. Each
 * getter then builds its object afresh, pulling app-wide dependencies from appComponent behind a
 * null check. getSubscriptionTicketPresenter walks this chain, so every call yields a new
 * presenter, interactors and routers, sharing only the one cached TicketHintsRepository.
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
import ru.cyvatix.repositories.ticket.ShortUrlRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository_Factory;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor;
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor;
import ru.cyvatix.screen.ticket.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor;
import ru.cyvatix.screen.ticketdetails.presenter.SubscriptionTicketPresenter;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * The getters other than getSubscriptionTicketPresenter only build the pieces that it passes to
 * the presenter.
 */
public final class DaggerSubscriptionTicketComponent implements SubscriptionTicketComponent {
  /**
   * Queried on every getter call rather than cached, so whatever instance policy AppComponent uses
   * for each dependency carries through here.
   */
  public final AppComponent appComponent;

  /**
   * Handed to the main-activity provider factory each time a router is built.
   */
  public final FragmentModule fragmentModule;

  /**
   * This and the next four fields adapt single AppComponent methods into Provider objects for
   * TicketHintsRepository_Factory. They stay null until initialize runs.
   */
  public Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  public Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  /**
   * Wrapped in DoubleCheck: the first get() builds the repository, and later calls on this
   * component return that same instance.
   */
  public Provider<TicketHintsRepository> ticketHintsRepositoryProvider;

  private DaggerSubscriptionTicketComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
    // Must run before any getter, because getSubscriptionTicketInteractor dereferences
    // ticketHintsRepositoryProvider, which only initialize assigns.
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final ShortUrlRepository getShortUrlRepository() {
    // checkNotNull throws NullPointerException with this message if AppComponent hands back null.
    // The same guard wraps each AppComponent call in this class.
    return new ShortUrlRepository(Preconditions.checkNotNull(appComponent.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new TicketBuyInteractor on each call from four AppComponent dependencies.
   */
  public final TicketBuyInteractor getTicketBuyInteractor() {
    return new TicketBuyInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The hints repository comes from the memoised provider and is shared. The short-URL repository
   * and the buy interactor are built anew for this interactor, and deviceDataProvider is fetched
   * here and again inside getTicketBuyInteractor.
   */
  public final SubscriptionTicketInteractor getSubscriptionTicketInteractor() {
    return new SubscriptionTicketInteractor(ticketHintsRepositoryProvider.get(), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionTasksRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getShortUrlRepository(), getTicketBuyInteractor(), Preconditions.checkNotNull(appComponent.subscriptionsUpdateRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The main-activity provider is requested from fragmentModule separately for this router and for
   * the mail router, on every call.
   */
  public final TicketDetailsRouter getTicketDetailsRouter() {
    return new TicketDetailsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.hotelsSearchHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketMailRouter getTicketMailRouter() {
    return new TicketMailRouter(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only getPurchaseBrowserStatisticsInteractor uses this, giving each purchase statistics
   * interactor its own BrowserStatistics.
   */
  public final BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.snowplow(), "Cannot return null from a non-@Nullable component method"));
  }

  public final PurchaseBrowserStatisticsInteractor getPurchaseBrowserStatisticsInteractor() {
    // browserStatisticsPersistentData and resultsStatsPersistentData are also passed to
    // TicketBuyStatisticsInteractor. Whether both interactors receive one object depends on
    // AppComponent.
    return new PurchaseBrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketBuyStatisticsInteractor getTicketBuyStatisticsInteractor() {
    // This is the last link of the statistics chain: TicketBuyStatisticsInteractor wraps a new
    // PurchaseBrowserStatisticsInteractor, which in turn wraps a new BrowserStatistics.
    return new TicketBuyStatisticsInteractor(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getPurchaseBrowserStatisticsInteractor());
  }

  public final void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    // The five adapters must be assigned before the factory call below reads them. Each one only
    // stores appComponentParam and defers the actual lookup to get().
    this.mobileIntelligenceServiceProvider = new ru_cyvatix_di_AppComponent_mobileIntelligenceService(appComponentParam);
    this.appPreferencesProvider = new ru_cyvatix_di_AppComponent_appPreferences(appComponentParam);
    this.deviceDataProvider = new ru_cyvatix_di_AppComponent_deviceDataProvider(appComponentParam);
    this.mobileIntelligenceRepositoryProvider = new ru_cyvatix_di_AppComponent_mobileIntelligenceRepository(appComponentParam);
    this.baggageInfoRepositoryProvider = new ru_cyvatix_di_AppComponent_baggageInfoRepository(appComponentParam);
    // DoubleCheck defers construction to its first get() and caches the result for the life of
    // this component.
    this.ticketHintsRepositoryProvider = DoubleCheck.provider(TicketHintsRepository_Factory.create(mobileIntelligenceServiceProvider, appPreferencesProvider, deviceDataProvider, mobileIntelligenceRepositoryProvider, baggageInfoRepositoryProvider));
  }

  @Override
  public SubscriptionTicketPresenter getSubscriptionTicketPresenter() {
    // Every call builds the full graph again, and only the TicketHintsRepository inside the
    // interactor is reused across calls.
    return new SubscriptionTicketPresenter(getSubscriptionTicketInteractor(), getTicketDetailsRouter(), getTicketMailRouter(), getTicketBuyStatisticsInteractor());
  }

  /**
   * Collects the two required parents. The setters may be called in any order, and a repeated call
   * replaces the earlier value.
   */
  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected at once with NullPointerException, so the check in build only catches a
      // setter that was never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SubscriptionTicketComponent build() {
      // Throws IllegalStateException naming the missing class if a setter was skipped.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build yields a separate component with its own cached TicketHintsRepository.
      return new DaggerSubscriptionTicketComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Asks AppComponent anew on every get() and caches nothing itself. Memoisation happens only in
   * the DoubleCheck around TicketHintsRepository_Factory.
   */
  private static class ru_cyvatix_di_AppComponent_mobileIntelligenceService implements Provider<MobileIntelligenceApi.Service> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_mobileIntelligenceService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileIntelligenceApi.Service get() {
      return Preconditions.checkNotNull(appComponent.mobileIntelligenceService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pass-through pattern, with one AppComponent lookup per get().
   */
  private static class ru_cyvatix_di_AppComponent_appPreferences implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_appPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Separate from the direct deviceDataProvider() calls in the getters, though both routes reach
   * the same AppComponent method.
   */
  private static class ru_cyvatix_di_AppComponent_deviceDataProvider implements Provider<DeviceDataProvider> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_deviceDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A pass-through adapter whose only consumer is TicketHintsRepository_Factory.
   */
  private static class ru_cyvatix_di_AppComponent_mobileIntelligenceRepository implements Provider<MobileIntelligenceRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_mobileIntelligenceRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileIntelligenceRepository get() {
      return Preconditions.checkNotNull(appComponent.mobileIntelligenceRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The interactor receives baggageInfoRepository() directly while the hints repository gets it
   * through this adapter, both from the same AppComponent method.
   */
  private static class ru_cyvatix_di_AppComponent_baggageInfoRepository implements Provider<BaggageInfoRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_baggageInfoRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BaggageInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
