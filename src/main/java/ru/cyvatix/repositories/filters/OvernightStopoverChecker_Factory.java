/*
 * Dagger factory for OvernightStopoverChecker, which has no dependencies, so create() always
 * returns one shared INSTANCE while get() builds a new checker.
 */
package ru.cyvatix.repositories.filters;

import dagger.internal.Factory;

public final class OvernightStopoverChecker_Factory implements Factory<OvernightStopoverChecker> {
  public static final OvernightStopoverChecker_Factory INSTANCE = new OvernightStopoverChecker_Factory();

  @Override
  public OvernightStopoverChecker get() {
    return new OvernightStopoverChecker();
  }

  public static OvernightStopoverChecker_Factory create() {
    return INSTANCE;
  }
}
