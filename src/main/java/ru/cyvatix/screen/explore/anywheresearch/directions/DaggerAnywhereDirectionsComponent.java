/*
 * Builds the presenter for the anywhere-search directions screen from an AppComponent. It draws
 * the search interactor, router and explore statistics from the component. The Builder must be
 * given a non-null AppComponent before build(). Each getPresenter() call creates a new presenter.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;

public final class DaggerAnywhereDirectionsComponent implements AnywhereDirectionsComponent {
  public final AppComponent appComponent;

  private DaggerAnywhereDirectionsComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public AnywhereDirectionsPresenter getPresenter() {
    // The interactor comes from the AppComponent, the same source the countries component uses.
    // Each lookup is null-checked in this order, and the first null stops construction with a
    // NullPointerException.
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
    return new AnywhereDirectionsPresenter(interactor, router, exploreStatistics);
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AnywhereDirectionsComponent build() {
      // Throws an IllegalStateException when appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAnywhereDirectionsComponent(appComponent);
    }
  }
}
