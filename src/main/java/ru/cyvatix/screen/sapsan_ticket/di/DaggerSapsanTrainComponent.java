/*
 * Assembles the Sapsan train presenter from app-wide services and a fragment module. The builder
 * checks that both are supplied, and the constructor stores them and runs initialize, which sets
 * up the two providers. Each getSapsanTrainPresenter call then builds a fresh tree of interactors,
 * routers and statistics objects, pulling services from the app component through null-checked
 * lookups. The one object cached here is the ProposalTicketStorage: every interactor created by
 * this component, across all presenter calls, receives the same storage instance.
 */
package ru.cyvatix.screen.sapsan_ticket.di;

import android.app.Application;

import com.calbelor.api.UrlShortener;
import com.ixdelia.core.snowplow.Snowplow;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.hotels.HotelsSearchHelper;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.ticket.ShortUrlRepository;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage_Factory;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainInteractor;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainPresenter;
import ru.cyvatix.screen.ticket.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketStatsInteractor;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;

@SuppressWarnings("all")
public final class DaggerSapsanTrainComponent implements SapsanTrainComponent {
  /**
   * Assigned in initialize during construction. It wraps the app component lookup so the proposal
   * storage factory can request the repository lazily.
   */
  public Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Wrapped in DoubleCheck: the first get creates the storage, and every later get on this
   * component returns that same instance. A separate component instance gets its own storage.
   */
  public Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerSapsanTrainComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
    // Must run inside the constructor, because nearly every getter below calls
    // proposalTicketStorageProvider.get() and would fail on a null provider.
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Receives the shared proposal storage, so it sees the same ticket state as the sharing,
   * buy-params and stats objects built alongside it.
   */
  public final SapsanTrainInteractor getSapsanTrainInteractor() {

    return new SapsanTrainInteractor(Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get());
  }

  public final ShortUrlRepository getShortUrlRepository() {

    // A new ShortUrlRepository is created for each call, wrapping the app component's url
    // shortener.
    return new ShortUrlRepository(Preconditions.checkNotNull(appComponent.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketSharingInteractor getTicketSharingInteractor() {

    // Gets its own ShortUrlRepository from the method above, plus the shared proposal storage.
    return new TicketSharingInteractor(Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), getShortUrlRepository(), proposalTicketStorageProvider.get());
  }

  public final TicketBuyParamsComposer getTicketBuyParamsComposer() {

    return new TicketBuyParamsComposer(Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get());
  }

  /**
   * The activity provider comes from the fragment module, while the router and hotels helper come
   * from the app component.
   */
  public final TicketDetailsRouter getTicketDetailsRouter() {

    return new TicketDetailsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.hotelsSearchHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketMailRouter getTicketMailRouter() {

    return new TicketMailRouter(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * No instance is cached, so every caller receives a separate ResultsStatistics.
   */
  public final ResultsStatistics getResultsStatistics() {

    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public final BrowserStatistics getBrowserStatistics() {

    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.snowplow(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh BrowserStatistics as one of its arguments, which makes this interactor's
   * statistics objects private to it.
   */
  public final PurchaseBrowserStatisticsInteractor getPurchaseBrowserStatisticsInteractor() {

    return new PurchaseBrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketBuyStatisticsInteractor getTicketBuyStatisticsInteractor() {

    // This method creates a chain of new objects: a ticket buy statistics interactor that wraps a
    // purchase browser statistics interactor, which in turn wraps a browser statistics object. One
    // call therefore constructs each of the three exactly once.
    return new TicketBuyStatisticsInteractor(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getPurchaseBrowserStatisticsInteractor());
  }

  public final TicketStatsInteractor getTicketStatsInteractor() {

    // Combines eight dependencies. Two are freshly built here, ResultsStatistics and the ticket
    // buy statistics chain. One is the shared proposal storage, and the remaining five are app
    // component services.
    return new TicketStatsInteractor(Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getResultsStatistics(), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), getTicketBuyStatisticsInteractor(), proposalTicketStorageProvider.get(), Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // The lookup is not performed here; each get on this provider asks the app component again.
    this.searchDataRepositoryProvider = new SearchDataRepositoryProvider(appComponentParam);
    // The factory receives the provider rather than a repository, so the search data repository is
    // fetched only when the storage is first created through DoubleCheck.
    this.proposalTicketStorageProvider = DoubleCheck.provider(ProposalTicketStorage_Factory.create(searchDataRepositoryProvider));
  }

  /**
   * Each call constructs six new collaborators in the order the presenter constructor expects.
   * Only the proposal storage inside them is shared with earlier presenters.
   */
  @Override
  public SapsanTrainPresenter getSapsanTrainPresenter() {
    return new SapsanTrainPresenter(getSapsanTrainInteractor(), getTicketSharingInteractor(), getTicketBuyParamsComposer(), getTicketDetailsRouter(), getTicketMailRouter(), getTicketStatsInteractor());
  }

  /**
   * Adapts the app component's searchDataRepository method to the Provider interface so that
   * factories can depend on it.
   */
  private static class SearchDataRepositoryProvider implements Provider<SearchDataRepository> {
    public final AppComponent appComponent;

    public SearchDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      // A null result throws a NullPointerException with this message instead of handing null to
      // the storage factory.
      return Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped. Setters
     * already reject null arguments, so reaching the constructor means both dependencies are
     * present.
     */
    public SapsanTrainComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSapsanTrainComponent(fragmentModule, appComponent);
    }
  }
}
