/*
 * Assembles DirectionOffersPresenter instances from dependencies exposed by a parent AppComponent.
 * A caller goes through Builder, which must be given an AppComponent before build succeeds. After
 * that, each getPresenter call fetches four dependencies from that AppComponent and constructs a
 * new presenter. The component caches nothing, so two calls never return the same presenter.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.search.SearchManager;

public final class DaggerDirectionOffersComponent implements DirectionOffersComponent {
  public final AppComponent appComponent;

  private DaggerDirectionOffersComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DirectionOffersPresenter getPresenter() {
    // Each dependency is null-checked, so a parent that returns null fails here with a
    // NullPointerException rather than somewhere inside the presenter.
    AppPreferences appPreferences = Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    AppRouter appRouter = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    ExploreStatistics exploreStatistics = Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method");
    SearchManager searchManager = Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method");
    return new DirectionOffersPresenter(appPreferences, appRouter, exploreStatistics, searchManager);
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DirectionOffersComponent build() {
      // Throws IllegalStateException if the appComponent setter was never called, so no component
      // exists without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDirectionOffersComponent(this);
    }
  }
}
