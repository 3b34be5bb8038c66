/*
 * Builds a DistanceTargetCardPresenter from two parts: a module that makes the interactor and a
 * dependencies object that supplies repositories, preferences, formatting and schedulers. The
 * Builder needs only the dependencies; if no module is given, it creates a default one.
 * presenter() first builds the interactor from five dependency objects, then passes it to the
 * presenter along with the schedulers.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import dagger.internal.Preconditions;

/**
 * Builds the distance target card's presenter, with its interactor from
 * DistanceTargetCardModule. Nothing is scoped: each presenter() call makes a new presenter.
 */
public final class DaggerDistanceTargetCardComponent implements DistanceTargetCardComponent {
  public final DistanceTargetCardModule distanceTargetCardModule;

  public final DistanceTargetCardDependencies distanceTargetCardDependencies;

  private DaggerDistanceTargetCardComponent(DistanceTargetCardModule distanceTargetCardModuleParam,
      DistanceTargetCardDependencies distanceTargetCardDependenciesParam) {
    this.distanceTargetCardModule = distanceTargetCardModuleParam;
    this.distanceTargetCardDependencies = distanceTargetCardDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DistanceTargetCardContract.Interactor interactor() {
    return Preconditions.checkNotNull(distanceTargetCardModule.provideInteractor(
        Preconditions.checkNotNull(distanceTargetCardDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependencies.distanceFormatter(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DistanceTargetCardPresenter presenter() {
    // Java evaluates arguments left to right, so the interactor is built before the schedulers are
    // fetched; a null from either aborts the call with a NullPointerException.
    return new DistanceTargetCardPresenter(interactor(), Preconditions.checkNotNull(distanceTargetCardDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public DistanceTargetCardModule distanceTargetCardModule;

    public DistanceTargetCardDependencies distanceTargetCardDependencies;

    private Builder() {
    }

    public Builder distanceTargetCardModule(DistanceTargetCardModule distanceTargetCardModule) {
      this.distanceTargetCardModule = Preconditions.checkNotNull(distanceTargetCardModule);
      return this;
    }

    public Builder distanceTargetCardDependencies(
        DistanceTargetCardDependencies distanceTargetCardDependencies) {
      this.distanceTargetCardDependencies = Preconditions.checkNotNull(distanceTargetCardDependencies);
      return this;
    }

    public DistanceTargetCardComponent build() {
      // A missing module is replaced by a default instance, so callers need
      // distanceTargetCardModule(...) only to supply their own module.
      if (distanceTargetCardModule == null) {
        this.distanceTargetCardModule = new DistanceTargetCardModule();
      }
      // The dependencies have no default, so build() throws IllegalStateException if
      // distanceTargetCardDependencies(...) was never called.
      Preconditions.checkBuilderRequirement(distanceTargetCardDependencies, DistanceTargetCardDependencies.class);
      return new DaggerDistanceTargetCardComponent(distanceTargetCardModule, distanceTargetCardDependencies);
    }
  }
}
