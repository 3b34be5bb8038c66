/*
 * Holds the inputs of one location-picker screen: the initial data it opens with, the
 * SingleEmitter that receives the chosen LatLng, and the ApplicationApi. The Builder is reachable
 * only through builder(), typed as the interface's Builder, and build() stores the three values as
 * given. The two accessors hand back the stored objects directly with no further null check,
 * relying on the builder's checks.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.app.ApplicationApi;
import com.calbelor.feature.locationpicker.LocationPickerInitialData;
import com.ixdelia.maps.model.LatLng;

import dagger.internal.Preconditions;

import io.reactivex.SingleEmitter;

public final class DaggerLocationPickerFeatureDependenciesComponent implements LocationPickerFeatureDependenciesComponent {
  public final LocationPickerInitialData bindInitialData;

  public final SingleEmitter<LatLng> bindResultEmitter;

  public final ApplicationApi applicationApi;

  private DaggerLocationPickerFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      LocationPickerInitialData bindInitialDataParam,
      SingleEmitter<LatLng> bindResultEmitterParam) {
    this.bindInitialData = bindInitialDataParam;
    this.bindResultEmitter = bindResultEmitterParam;
    this.applicationApi = applicationApiParam;

  }

  public static LocationPickerFeatureDependenciesComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public LocationPickerInitialData initialData() {
    // No checkNotNull is needed here because bindInitialData rejects null and build() rejects an
    // unset field.
    return bindInitialData;
  }

  @Override
  public SingleEmitter<LatLng> resultEmitter() {
    // Returns the same emitter instance on every call; a SingleEmitter delivers at most one
    // terminal event, so only the first success or error sent through it reaches the subscriber.
    return bindResultEmitter;
  }

  /**
   * Private, so outside code sees it only as the interface Builder returned by builder().
   */
  private static final class Builder implements LocationPickerFeatureDependenciesComponent.Builder {
    public LocationPickerInitialData bindInitialData;

    public SingleEmitter<LatLng> bindResultEmitter;

    public ApplicationApi applicationApi;

    private Builder() {
    }

    @Override
    public Builder bindInitialData(LocationPickerInitialData initialData) {
      this.bindInitialData = Preconditions.checkNotNull(initialData);
      return this;
    }

    @Override
    public Builder bindResultEmitter(SingleEmitter resultEmitter) {
      this.bindResultEmitter = Preconditions.checkNotNull(resultEmitter);
      return this;
    }

    @Override
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    /**
     * All three inputs are required, and they are checked in the order initial data, emitter,
     * application; the first one missing throws IllegalStateException.
     */
    @Override
    public LocationPickerFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(bindInitialData, LocationPickerInitialData.class);
      Preconditions.checkBuilderRequirement(bindResultEmitter, SingleEmitter.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerLocationPickerFeatureDependenciesComponent(applicationApi, bindInitialData, bindResultEmitter);
    }
  }
}
