/*
 * Builds location picker presenters from one dependencies object supplied from outside the graph.
 * The builder must receive that object before build(), which rejects a missing one with an
 * IllegalStateException. presenter() then reads the initial data and the result emitter from it
 * and fails fast if either comes back null.
 */
package com.calbelor.feature.locationpicker;

import dagger.internal.Preconditions;

/**
 * The presenter is not scoped: every presenter() call makes a new one from the initial data and
 * the result emitter of the dependencies.
 */
public final class DaggerLocationPickerFeatureComponent implements LocationPickerFeatureComponent {
  public final LocationPickerFeatureDependencies locationPickerFeatureDependencies;

  private DaggerLocationPickerFeatureComponent(
      LocationPickerFeatureDependencies locationPickerFeatureDependenciesParam) {
    this.locationPickerFeatureDependencies = locationPickerFeatureDependenciesParam;
  }

  public static LocationPickerFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public LocationPickerPresenter presenter() {
    // Both values are read from the dependencies again on every call, so the next presenter sees
    // whatever those methods return at that moment.
    return new LocationPickerPresenter(
        Preconditions.checkNotNull(locationPickerFeatureDependencies.initialData(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(locationPickerFeatureDependencies.resultEmitter(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements LocationPickerFeatureComponent.Builder {
    public LocationPickerFeatureDependencies locationPickerFeatureDependencies;

    @Override
    public Builder locationPickerFeatureDependencies(LocationPickerFeatureDependencies dependency) {
      // A null argument is rejected here, when it is set, rather than later at build time.
      this.locationPickerFeatureDependencies = Preconditions.checkNotNull(dependency);
      return this;
    }

    @Override
    public LocationPickerFeatureComponent build() {
      // Fails when the dependencies setter was never called, so no component exists with a null
      // dependencies field.
      Preconditions.checkBuilderRequirement(locationPickerFeatureDependencies, LocationPickerFeatureDependencies.class);
      return new DaggerLocationPickerFeatureComponent(locationPickerFeatureDependencies);
    }
  }
}
