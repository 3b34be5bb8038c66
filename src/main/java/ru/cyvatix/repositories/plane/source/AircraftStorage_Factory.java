/*
 * A Dagger factory that builds a new AircraftStorage from the Application its provider supplies.
 * The static create method is a shorthand for the constructor.
 */
package ru.cyvatix.repositories.plane.source;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AircraftStorage_Factory implements Factory<AircraftStorage> {
  public final Provider<Application> appProvider;

  public AircraftStorage_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AircraftStorage get() {
    // The Application is looked up on each call, and each call returns a new storage object.
    // Nothing is cached here.
    return new AircraftStorage(appProvider.get());
  }

  public static AircraftStorage_Factory create(Provider<Application> appProvider) {
    return new AircraftStorage_Factory(appProvider);
  }
}
