/*
 * Builds the distance filter card's presenter from a DistanceFilterCardModule and a
 * DistanceFilterCardDependencies. Each presenter() call first builds a new interactor through the
 * module from four dependencies. It then passes that interactor, with the analytics interactor and
 * Rx schedulers, to the presenter constructor. The builder needs the dependencies but fills in a
 * default module when none was set.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import dagger.internal.Preconditions;

/**
 * Builds the top distance card's presenter, with its interactor from DistanceFilterCardModule.
 * Nothing is scoped.
 */
public final class DaggerDistanceFilterCardComponent implements DistanceFilterCardComponent {
  public final DistanceFilterCardModule distanceFilterCardModule;

  public final DistanceFilterCardDependencies distanceFilterCardDependencies;

  private DaggerDistanceFilterCardComponent(DistanceFilterCardModule distanceFilterCardModuleParam,
      DistanceFilterCardDependencies distanceFilterCardDependenciesParam) {
    this.distanceFilterCardModule = distanceFilterCardModuleParam;
    this.distanceFilterCardDependencies = distanceFilterCardDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four dependencies are null-checked before provideInteractor runs, in the order filters,
   * distance formatter, profile preferences, strings. The module's result is checked afterwards,
   * so a null interactor throws a NullPointerException rather than reaching the presenter.
   */
  private DistanceFilterCardContract.Interactor interactor() {
    return Preconditions.checkNotNull(distanceFilterCardModule.provideInteractor(
        Preconditions.checkNotNull(distanceFilterCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceFilterCardDependencies.distanceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceFilterCardDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceFilterCardDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DistanceFilterCardPresenter presenter() {
    // Java evaluates arguments left to right, so interactor() runs first. A missing interactor
    // dependency therefore fails before the analytics interactor or schedulers are asked for.
    return new DistanceFilterCardPresenter(interactor(),
        Preconditions.checkNotNull(distanceFilterCardDependencies.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceFilterCardDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public DistanceFilterCardModule distanceFilterCardModule;

    public DistanceFilterCardDependencies distanceFilterCardDependencies;

    private Builder() {
    }

    public Builder distanceFilterCardModule(DistanceFilterCardModule distanceFilterCardModule) {
      this.distanceFilterCardModule = Preconditions.checkNotNull(distanceFilterCardModule);
      return this;
    }

    /**
     * A null argument throws at once, and a second call replaces the first value.
     */
    public Builder distanceFilterCardDependencies(
        DistanceFilterCardDependencies distanceFilterCardDependencies) {
      this.distanceFilterCardDependencies = Preconditions.checkNotNull(distanceFilterCardDependencies);
      return this;
    }

    public DistanceFilterCardComponent build() {
      // The module is optional. Without a setter call, build() uses a new DistanceFilterCardModule
      // made with its no-argument constructor.
      if (distanceFilterCardModule == null) {
        this.distanceFilterCardModule = new DistanceFilterCardModule();
      }
      // The dependencies have no default, so a missing one throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(distanceFilterCardDependencies, DistanceFilterCardDependencies.class);
      return new DaggerDistanceFilterCardComponent(distanceFilterCardModule, distanceFilterCardDependencies);
    }
  }
}
