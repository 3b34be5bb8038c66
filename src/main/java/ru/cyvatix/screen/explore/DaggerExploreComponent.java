/*
 * Assembles the Explore screen's presenter from services exposed by an AppComponent. A caller gets
 * a Builder from builder(), passes a non-null AppComponent, then calls build(). Each
 * getPresenter() call pulls the router, journeys repository, statistics, profile storage and dev
 * settings from that component and combines them with an ExploreInteractor built by
 * getExploreInteractor(). Nothing is cached here, so every call yields a new presenter and a new
 * interactor, while whether the services themselves are shared is decided by the AppComponent.
 */
package ru.cyvatix.screen.explore;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;

public final class DaggerExploreComponent implements ExploreComponent {
  public final AppComponent appComponent;

  private DaggerExploreComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public ExplorePresenter getPresenter() {
    // Each dependency is fetched in this order, and Preconditions.checkNotNull throws a
    // NullPointerException with the given message as soon as one of them comes back null, so no
    // presenter is built in that case.
    AppRouter router =
        Preconditions.checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    JourneysRepository journeysRepository =
        Preconditions.checkNotNull(
            appComponent.journeysRepository(),
            "Cannot return null from a non-@Nullable component method");
    ExploreStatistics exploreStatistics =
        Preconditions.checkNotNull(
            appComponent.exploreStatistics(),
            "Cannot return null from a non-@Nullable component method");
    ProfileStorage profileStorage =
        Preconditions.checkNotNull(
            appComponent.profileStorage(),
            "Cannot return null from a non-@Nullable component method");
    // The interactor is not taken from the AppComponent; it is built here, so each presenter
    // receives its own instance.
    ExploreInteractor exploreInteractor = getExploreInteractor();
    DevSettings devSettings =
        Preconditions.checkNotNull(
            appComponent.devSettings(), "Cannot return null from a non-@Nullable component method");
    return new ExplorePresenter(
        router, journeysRepository, exploreStatistics, profileStorage, exploreInteractor, devSettings);
  }

  @SuppressWarnings("unchecked")
  public final ExploreInteractor getExploreInteractor() {
    // The remote config repository is the interactor's only dependency and is null-checked like
    // the presenter's dependencies.
    AsRemoteConfigRepository remoteConfigRepository =
        Preconditions.checkNotNull(
            appComponent.remoteConfigRepository(),
            "Cannot return null from a non-@Nullable component method");
    return new ExploreInteractor(remoteConfigRepository);
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null component at once with a NullPointerException, rather than failing later in
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ExploreComponent build() {
      // Throws an IllegalStateException if appComponent(...) was never called, so build() cannot
      // return a component without its source of dependencies.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExploreComponent(appComponent);
    }
  }
}
