/*
 * Assembles the object graph behind the ticket subscriptions screen for Dagger. Once the Builder
 * has a FragmentModule and an AppComponent, getTicketSubscriptionsPresenter wires a new
 * interactor, a new router, the event bus and a new statistics interactor into the presenter. The
 * interactor needs eleven collaborators. Two of them, a SubscriptionsStatistics and a
 * SegmentViewModelBuilder, are built here, and the rest come from AppComponent with null checks.
 * Each getter constructs new objects on every call, so helper objects built here are not shared
 * between two presenters.
 */
package ru.cyvatix.screen.subscriptions.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.filters.OvernightStopoverChecker;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder;
import ru.cyvatix.screen.subscriptions.interactor.TicketSubscriptionStatsInteractor;
import ru.cyvatix.screen.subscriptions.interactor.TicketSubscriptionsInteractor;
import ru.cyvatix.screen.subscriptions.presenter.TicketSubscriptionsPresenter;
import ru.cyvatix.screen.subscriptions.router.TicketSubscriptionsRouter;

public final class DaggerTicketSubscriptionsComponent implements TicketSubscriptionsComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerTicketSubscriptionsComponent(
      FragmentModule fragmentModuleParam, 
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public TicketSubscriptionsPresenter getTicketSubscriptionsPresenter() {
    // The event bus is fetched from AppComponent directly while the other three arguments are
    // assembled below; argument order follows the presenter constructor.
    return new TicketSubscriptionsPresenter(getTicketSubscriptionsInteractor(), getTicketSubscriptionsRouter(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), getTicketSubscriptionStatsInteractor());
  }

  public final TicketSubscriptionsInteractor getTicketSubscriptionsInteractor() {
    // Of the eleven arguments, only getSubscriptionsStatistics and getSegmentViewModelBuilder are
    // built here, and both of them request placesRepository from AppComponent again on each call.
    return new TicketSubscriptionsInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), getSubscriptionsStatistics(), Preconditions.checkNotNull(appComponent.subscriptionsUpdateRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), getSegmentViewModelBuilder(), Preconditions.checkNotNull(appComponent.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SubscriptionsStatistics getSubscriptionsStatistics() {
    // This SubscriptionsStatistics is the class from the repositories package, built from the
    // application, the event bus and the places repository; it is not the screen statistics class
    // used by the direction subscriptions component.
    return new SubscriptionsStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SegmentViewModelBuilder getSegmentViewModelBuilder() {
    // A new OvernightStopoverChecker is created with its no-argument constructor for each builder.
    return new SegmentViewModelBuilder(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), new OvernightStopoverChecker());
  }

  public final TicketSubscriptionsRouter getTicketSubscriptionsRouter() {
    // Unlike the direction subscriptions router, this router takes only the activity provider and
    // the app router, with no feature flags repository.
    return new TicketSubscriptionsRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketSubscriptionStatsInteractor getTicketSubscriptionStatsInteractor() {
    // Combines a newly built ResultsStatistics with app statistics, the subscriptions database
    // handler and the planes repository, in constructor order.
    return new TicketSubscriptionStatsInteractor(getResultsStatistics(), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final ResultsStatistics getResultsStatistics() {
    // Built from four AppComponent services; a null from any of them throws NullPointerException
    // carrying the message shown.
    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    /**
     * Private so that instances come only through builder().
     */
    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here, so an explicit null fails at this call, while a setter that was
      // never called fails only at build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TicketSubscriptionsComponent build() {
      // Both checks throw IllegalStateException naming the module or component that was never set,
      // before the private constructor runs.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTicketSubscriptionsComponent(fragmentModule, appComponent);
    }
  }
}
