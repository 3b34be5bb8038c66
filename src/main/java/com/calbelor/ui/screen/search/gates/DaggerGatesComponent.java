/*
 * Creates GatesPresenter instances from one GatesDependencies object set on the builder. That
 * object must be set before build(). presenter() then reads the five values from it again on each
 * call.
 */
package com.calbelor.ui.screen.search.gates;

import dagger.internal.Preconditions;

/**
 * Written by hand in the shape Dagger gives its components: every presenter() is a new
 * GatesPresenter over the dependencies given.
 */
public final class DaggerGatesComponent implements GatesComponent {
  public final GatesDependencies gatesDependencies;

  private DaggerGatesComponent(GatesDependencies gatesDependenciesParam) {
    this.gatesDependencies = gatesDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Checks each value before the constructor runs, in the order repository, device info, developer
   * preferences, strings, schedulers, which is also GatesPresenter's argument order. The first
   * null stops the call with a NullPointerException.
   */
  @Override
  public GatesPresenter presenter() {
    return new GatesPresenter(
        Preconditions.checkNotNull(gatesDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(gatesDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(gatesDependencies.developerPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(gatesDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(gatesDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public GatesDependencies gatesDependencies;

    private Builder() {
    }

    /**
     * A null argument throws at once. Calling this again replaces the earlier dependencies.
     */
    public Builder gatesDependencies(GatesDependencies gatesDependencies) {
      this.gatesDependencies = Preconditions.checkNotNull(gatesDependencies);
      return this;
    }

    public GatesComponent build() {
      // Throws an IllegalStateException naming GatesDependencies if the setter was never called.
      Preconditions.checkBuilderRequirement(gatesDependencies, GatesDependencies.class);
      return new DaggerGatesComponent(gatesDependencies);
    }
  }
}
