/*
 * Builds the location component. Each object it exposes comes from a Provider lambda set up in
 * initialize, with values read from CoreLocationDependencies and the location provider taken from
 * CoreLocationModule. Builder collects the module and the dependencies, and the private
 * constructor then runs initialize before anything can be requested. The two holders are wrapped
 * with DoubleCheck, so each is made on its first request and that same instance is returned
 * afterwards. Every other provider calls through again on each get.
 */
package com.calbelor.core.location.di;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger gives its components. The location provider is unscoped, as
 * CoreLocationModule provides it; the two location holders are kept once per component.
 */
public final class DaggerCoreLocationComponent implements CoreLocationComponent {
  /**
   * These fields are filled only by initialize. Each lambda reads them when it runs, so their
   * order of assignment there doesn't matter as long as initialize finishes first.
   */
  public Provider<Application> applicationProvider;

  public Provider<LocationProvider> provideLocationProvider;

  public Provider<MrButler> mrButlerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  public Provider<NearestLocationsProvider> nearestLocationsProvider;

  /**
   * Reached only through Builder.build, which supplies a non-null module and dependencies.
   */
  private DaggerCoreLocationComponent(CoreLocationModule coreLocationModuleParam,
      CoreLocationDependencies coreLocationDependenciesParam) {
    initialize(coreLocationModuleParam, coreLocationDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final CoreLocationModule coreLocationModuleParam,
      final CoreLocationDependencies coreLocationDependenciesParam) {
    // checkNotNull turns a null from the dependencies into a NullPointerException carrying this
    // message at the moment the value is requested, not at build time.
    this.applicationProvider = () -> Preconditions.checkNotNull(coreLocationDependenciesParam.application(), "Cannot return null from a non-@Nullable component method");
    // Calls the module again on every get, asking applicationProvider for the Application each
    // time.
    this.provideLocationProvider = () -> Preconditions.checkNotNull(coreLocationModuleParam.provideLocationProvider(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    this.mrButlerProvider = () -> Preconditions.checkNotNull(coreLocationDependenciesParam.mrButler(), "Cannot return null from a non-@Nullable component method");
    this.rxSchedulersProvider = () -> Preconditions.checkNotNull(coreLocationDependenciesParam.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    this.calbelorApiProvider = () -> Preconditions.checkNotNull(coreLocationDependenciesParam.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    this.buildInfoProvider = () -> Preconditions.checkNotNull(coreLocationDependenciesParam.buildInfo(), "Cannot return null from a non-@Nullable component method");
    // Each holder is built with its own get of provideLocationProvider, so it keeps whatever the
    // module returned when that holder was created.
    this.lastKnownLocationProvider = DoubleCheck.provider(() -> new LastKnownLocationProvider(mrButlerProvider.get(), provideLocationProvider.get(), rxSchedulersProvider.get()));
    this.nearestLocationsProvider = DoubleCheck.provider(() -> new NearestLocationsProvider(mrButlerProvider.get(), provideLocationProvider.get(), calbelorApiProvider.get(), buildInfoProvider.get(), rxSchedulersProvider.get()));
  }

  @Override
  public LocationProvider locationProvider() {
    // Each call reaches the module anew, unlike the two holders below.
    return provideLocationProvider.get();
  }

  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    return lastKnownLocationProvider.get();
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return nearestLocationsProvider.get();
  }

  public static final class Builder {
    public CoreLocationModule coreLocationModule;

    public CoreLocationDependencies coreLocationDependencies;

    private Builder() {
    }

    public Builder coreLocationModule(CoreLocationModule coreLocationModule) {
      // A null argument throws here at once rather than later in build.
      this.coreLocationModule = Preconditions.checkNotNull(coreLocationModule);
      return this;
    }

    public Builder coreLocationDependencies(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = Preconditions.checkNotNull(coreLocationDependencies);
      return this;
    }

    /**
     * The module has a no-argument constructor, so a default one is made when none is set; the
     * dependencies must be set.
     */
    public CoreLocationComponent build() {
      if (coreLocationModule == null) {
        this.coreLocationModule = new CoreLocationModule();
      }
      if (coreLocationDependencies == null) {
        throw new IllegalStateException(CoreLocationDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreLocationComponent(coreLocationModule, coreLocationDependencies);
    }
  }
}
