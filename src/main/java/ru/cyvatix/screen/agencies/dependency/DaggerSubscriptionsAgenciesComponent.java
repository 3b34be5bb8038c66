/*
 * Assembles an AgenciesPresenter and the objects it depends on for the subscriptions agencies
 * screen. Builder collects a FragmentModule and an AppComponent, both required, plus a
 * SubscriptionsAgenciesModule that defaults to a new instance, and build passes them to the
 * private constructor. getAgenciesPresenter then calls the other getters, and each getter
 * constructs a new object on every call from AppComponent accessors, the two modules and other
 * getters. Nothing is cached, so every presenter request yields a fresh graph, and a null from any
 * AppComponent accessor fails with a NullPointerException while that graph is being built.
 */
package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.screen.agencies.presenter.AgenciesPresenter;
import ru.cyvatix.screen.agencies.router.AgenciesRouter;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor;
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor;

public final class DaggerSubscriptionsAgenciesComponent implements SubscriptionsAgenciesComponent {
  /**
   * These three inputs are fixed at build time and are the only state the getters share; every
   * getter reads them again on each call.
   */
  public final FragmentModule fragmentModule;
  public final SubscriptionsAgenciesModule subscriptionsAgenciesModule;
  public final AppComponent appComponent;

  /**
   * Private, so instances come only through Builder.build, which has already required
   * fragmentModule and appComponent to be set.
   */
  private DaggerSubscriptionsAgenciesComponent(FragmentModule fragmentModuleParam, SubscriptionsAgenciesModule subscriptionsAgenciesModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.subscriptionsAgenciesModule = subscriptionsAgenciesModuleParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new repository is built from the app-wide shared preferences and mobile info service on each
   * call; it is used only by getAgenciesViewModelComposer, so each composer gets its own
   * repository.
   */
  public final AutofillRepository getAutofillRepository() {
    return new AutofillRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  public final AgenciesViewModelComposer getAgenciesViewModelComposer() {
    return new AgenciesViewModelComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getAutofillRepository(), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates to the factory's static method, which calls the module's provider method and rejects
   * a null result; because the composer is built here too, remoteConfigRepository and appBuildInfo
   * are read from AppComponent once for the composer and again for the interactor.
   */
  public final AgenciesInteractor getAgenciesInteractor() {
    return SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory.provideAgenciesInteractor(subscriptionsAgenciesModule, Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), getAgenciesViewModelComposer(), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the main-activity provider obtained from fragmentModule with the app-wide router;
   * fragmentModule cannot be null here because build requires it.
   */
  public final AgenciesRouter getAgenciesRouter() {
    return new AgenciesRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketBuyInteractor getTicketBuyInteractor() {
    return new TicketBuyInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public final BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.snowplow(), "Cannot return null from a non-@Nullable component method"));
  }

  public final PurchaseBrowserStatisticsInteractor getPurchaseBrowserStatisticsInteractor() {
    return new PurchaseBrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calling this builds a PurchaseBrowserStatisticsInteractor, which in turn builds a
   * BrowserStatistics, so one call creates three new objects, and browserStatisticsPersistentData
   * and resultsStatsPersistentData are read from AppComponent twice.
   */
  public final TicketBuyStatisticsInteractor getTicketBuyStatisticsInteractor() {
    return new TicketBuyStatisticsInteractor(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getPurchaseBrowserStatisticsInteractor());
  }

  @Override
  public AgenciesPresenter getAgenciesPresenter() {
    // Java evaluates the arguments left to right, so the interactor, router and ticket-buy
    // interactor are built before rxSchedulers and eventBus are fetched, and a failed null check
    // on a later accessor throws away the objects already created. Each call returns a separate
    // presenter with its own interactors.
    return new AgenciesPresenter(getAgenciesInteractor(), getAgenciesRouter(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getTicketBuyInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), getTicketBuyStatisticsInteractor(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The fields are public, so they can also be assigned directly, and a direct assignment skips
   * the null checks in the setter methods.
   */
  public static final class Builder {
    public FragmentModule fragmentModule;
    public SubscriptionsAgenciesModule subscriptionsAgenciesModule;
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      // Rejects null at once with a NullPointerException, so build only has to confirm that a
      // setter was called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException if fragmentModule or appComponent
     * was never set. The builder keeps its fields, so calling build twice gives two components
     * that share the same modules and AppComponent.
     */
    public SubscriptionsAgenciesComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // SubscriptionsAgenciesModule has no setter, so unless the public field was assigned it is
      // created here with its no-argument constructor, and the builder keeps it for any later
      // build.
      if (subscriptionsAgenciesModule == null) {
        this.subscriptionsAgenciesModule = new SubscriptionsAgenciesModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSubscriptionsAgenciesComponent(fragmentModule, subscriptionsAgenciesModule, appComponent);
    }
  }
}
