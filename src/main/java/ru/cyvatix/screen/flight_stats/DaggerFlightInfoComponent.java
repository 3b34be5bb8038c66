/*
 * Supplies FlightInfoPresenter instances wired to services from an AppComponent, which the Builder
 * must be given before build(). flightInfoPresenter creates a new interactor and a new statistics
 * object on each call and hands both to a new presenter, so calls share no instance built here.
 * Each AppComponent value is null-checked as it is fetched, failing with NullPointerException on a
 * null.
 */
package ru.cyvatix.screen.flight_stats;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerFlightInfoComponent implements FlightInfoComponent {
  public final AppComponent appComponent;

  private DaggerFlightInfoComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final FlightInfoInteractor getFlightInfoInteractor() {
    return new FlightInfoInteractor(Preconditions.checkNotNull(appComponent.flightStatsService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final FlightInfoStatistics getFlightInfoStatistics() {
    return new FlightInfoStatistics(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public FlightInfoPresenter flightInfoPresenter() {
    return new FlightInfoPresenter(getFlightInfoInteractor(), getFlightInfoStatistics());
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if appComponent(...) was not called first.
     */
    public FlightInfoComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFlightInfoComponent(appComponent);
    }
  }
}
