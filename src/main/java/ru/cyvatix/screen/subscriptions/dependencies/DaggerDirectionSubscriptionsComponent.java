/*
 * Assembles the object graph behind the direction subscriptions screen for Dagger. The Builder
 * takes a FragmentModule and an AppComponent. After that, getDirectionSubscriptionsPresenter
 * builds the presenter from a new interactor, statistics interactor and router on every call. Each
 * service taken from AppComponent is checked for null, and the activity provider comes from the
 * FragmentModule. Nothing is cached, so objects built here are not shared between calls.
 */
package ru.cyvatix.screen.subscriptions.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.subscriptions.interactor.DirectionSubscriptionInteractor;
import ru.cyvatix.screen.subscriptions.presenter.DirectionSubscriptionsPresenter;
import ru.cyvatix.screen.subscriptions.router.DirectionSubscriptionsRouter;
import ru.cyvatix.screen.subscriptions.stats.SubscriptionsStatistics;
import ru.cyvatix.screen.subscriptions.stats.SubscriptionsStatisticsInteractor;

public final class DaggerDirectionSubscriptionsComponent implements DirectionSubscriptionsComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build, which has already checked both
   * arguments.
   */
  private DaggerDirectionSubscriptionsComponent(
      FragmentModule fragmentModuleParam, 
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DirectionSubscriptionsPresenter getDirectionSubscriptionsPresenter() {
    // Each call builds new interactors and a new router, so calling it twice yields two
    // independent presenters.
    return new DirectionSubscriptionsPresenter(getDirectionSubscriptionInteractor(), getSubscriptionsStatisticsInteractor(), getDirectionSubscriptionsRouter());
  }

  public final DirectionSubscriptionsRouter getDirectionSubscriptionsRouter() {
    // The main activity provider comes from the fragment module, while the app router and feature
    // flags come from AppComponent; a null from either AppComponent method throws
    // NullPointerException with the given message.
    return new DirectionSubscriptionsRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SubscriptionsStatisticsInteractor getSubscriptionsStatisticsInteractor() {
    // Wraps a SubscriptionsStatistics built on each call from the amplitude tracker and the
    // referring screen repository.
    return new SubscriptionsStatisticsInteractor(getSubscriptionsStatistics());
  }

  public final SubscriptionsStatistics getSubscriptionsStatistics() {
    return new SubscriptionsStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final DirectionSubscriptionInteractor getDirectionSubscriptionInteractor() {
    // Argument order follows the DirectionSubscriptionInteractor constructor: direction
    // subscriptions repository, common subscriptions repository, update repository, cacher, then
    // device data provider.
    return new DirectionSubscriptionInteractor(Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsUpdateRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directionsSubscriptionCacher(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Setters reject null immediately, so passing null fails at this call instead of at build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DirectionSubscriptionsComponent build() {
      // Throws IllegalStateException if either setter was never called, before the private
      // constructor runs.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDirectionSubscriptionsComponent(fragmentModule, appComponent);
    }
  }
}
