/*
 * Builds the presenter for the anywhere-search countries screen from an AppComponent. It combines
 * four services taken from that component: the shared search interactor, the router, explore
 * statistics and the remote config repository. The Builder must be given a non-null AppComponent
 * before build(). Each getPresenter() call creates a new presenter around whatever instances the
 * component returns.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;

public final class DaggerAnywhereCountriesComponent implements AnywhereCountriesComponent {
  public final AppComponent appComponent;

  private DaggerAnywhereCountriesComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public AnywhereCountriesPresenter getPresenter() {
    // Unlike the Explore component, the interactor is obtained from the AppComponent rather than
    // constructed here, so instance sharing is governed there. Each of the four lookups throws a
    // NullPointerException with the given message if it yields null.
    AnywhereSearchInteractor interactor =
        Preconditions.checkNotNull(
            appComponent.getAnywhereSearchInteractor(),
            "Cannot return null from a non-@Nullable component method");
    AppRouter router =
        Preconditions.checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    ExploreStatistics exploreStatistics =
        Preconditions.checkNotNull(
            appComponent.exploreStatistics(),
            "Cannot return null from a non-@Nullable component method");
    AsRemoteConfigRepository remoteConfigRepository =
        Preconditions.checkNotNull(
            appComponent.remoteConfigRepository(),
            "Cannot return null from a non-@Nullable component method");
    return new AnywhereCountriesPresenter(
        interactor, router, exploreStatistics, remoteConfigRepository);
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AnywhereCountriesComponent build() {
      // Throws an IllegalStateException if no AppComponent was set, preventing a component that
      // would fail on its first getPresenter() call.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAnywhereCountriesComponent(appComponent);
    }
  }
}
